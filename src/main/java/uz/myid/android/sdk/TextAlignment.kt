/*
 * Maps each text alignment to its lowercase string and back, with the companion lambdas wrapping
 * fromValue and toValue for use as functions.
 */
package uz.myid.android.sdk

/**
 * Описание: Значение свойства, определяющее выравнивание текста.
 */
public enum class TextAlignment(public val `value`: String) {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right"),
    START("start"),
    END("end")

    ;

    public companion object {
        public val TO_STRING: Function1<TextAlignment, String> = { it, -> toValue(it) }
        public val FROM_STRING: Function1<String, TextAlignment?> = { value, -> fromValue(value) }

        /**
         * Matching is exact and case-sensitive: "center" gives CENTER, while "Center" or any
         * unlisted string gives null.
         */
        public fun fromValue(  value: String): TextAlignment? = when (value)
                {
                    LEFT.`value` -> TextAlignment.LEFT
                    CENTER.`value` -> TextAlignment.CENTER
                    RIGHT.`value` -> TextAlignment.RIGHT
                    START.`value` -> TextAlignment.START
                    END.`value` -> TextAlignment.END
                    else -> null
                }

        public fun toValue(  alignment: TextAlignment): String = alignment.value
    }
}
