package uz.myid.android.sdk

/**
 * A mask's text with its caret, and the way the caret went in the edit: FORWARD for typing,
 * BACKWARD for a deletion.
 */
data class FormattedText(val text: String, val caretPosition: Int, val caretMode: Direction) {
    enum class Direction { FORWARD, BACKWARD }

    /**
     * Trims the text; the caret is kept within it.
     */
    fun withTrimmedText(): FormattedText {
        val trimmed = text.trim()
        return FormattedText(trimmed, caretPosition.coerceAtMost(trimmed.length), caretMode)
    }
}
