package uz.myid.android.sdk

/**
 * Состояние текстового поля.
 *
 * @param annotatedString форматированный текст текстового поля.
 * @param selection текущие позиции выделения, со смещением относительно [annotatedString].
 * @param composition диапазон композиции ввода, со смещением относительно [annotatedString].
 */
class TextFieldValue2(
    val annotatedString: AnnotatedString2,
    selection: TextRange = TextRange.Zero,
    composition: TextRange? = null
) {
    /**
     * Создает [TextFieldValue2] с простой строкой.
     *
     * @param text базовый текст без стилей.
     * @param selection текущие позиции выделения, со смещением относительно [text].
     * @param composition диапазон композиции ввода, со смещением относительно [text].
     */
    constructor(
        text: String = "",
        selection: TextRange = TextRange.Zero,
        composition: TextRange? = null
    ) : this(
        annotatedString = AnnotatedString2(text = text),
        selection = selection,
        composition = composition
    )

    /**
     * текущие позиции выделения, ограниченные длиной [text].
     */
    val selection: TextRange = coerceIn(selection, 0, text.length)

    /**
     * диапазон композиции ввода, ограниченный длиной [text].
     */
    val composition: TextRange? =
        composition?.let { coerceIn(it, 0, text.length) }

    /**
     * Compares the stored selection and composition, which were already bounded by the text
     * length. Two values built from different out-of-range ranges on the same text can therefore
     * be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue2) return false

        return selection == other.selection &&
                composition == other.composition &&
                annotatedString == other.annotatedString
    }

    /**
     * Uses the same three fields as equals, so equal values hash alike. A null composition
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = annotatedString.hashCode()
        result = 31 * result + selection.hashCode()
        result = 31 * result + (composition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "TextFieldValue(" +
            "text='$annotatedString', " +
            "selection=$selection, " +
            "composition=$composition" +
            ")"

    /**
     * Goes through the constructor, so the selection and composition are bounded again against the
     * new text.
     */
    fun copy(
        annotatedString: AnnotatedString2 = this.annotatedString,
        selection: TextRange = this.selection,
        composition: TextRange? = this.composition,
    ): TextFieldValue2 {
        return TextFieldValue2(
            annotatedString = annotatedString,
            selection = selection,
            composition = composition
        )
    }

    /**
     * Wraps the plain text in a new AnnotatedString2, so any annotations on the current value are
     * dropped.
     */
    fun copy(
        text: String,
        selection: TextRange = this.selection,
        composition: TextRange? = this.composition,
    ): TextFieldValue2 {
        return TextFieldValue2(
            annotatedString = AnnotatedString2(text = text),
            selection = selection,
            composition = composition
        )
    }

    /**
     * Возвращает простой базовый текст, который содержит текст без аннотаций.
     *
     * @see annotatedString
     */
    val text: String get() = annotatedString.text

    companion object {
        /**
         * Only the annotated string and the selection are saved, so a restored value always has a
         * null composition. Restore uses !!, so it throws if either nested restore yields null.
         */
        val Saver: Saver<TextFieldValue2, Any> = listSaver(
            save = {
                listOf(
                    save(it.annotatedString, AnnotatedStringSaver, this),
                    save(it.selection, TextRange.Saver, this),
                )
            },
            restore = {
                TextFieldValue2(
                    annotatedString = restore(it[0], AnnotatedStringSaver)!!,
                    selection = restore(it[1], TextRange.Saver)!!
                )
            }
        )
    }
}
