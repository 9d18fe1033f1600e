package uz.myid.android.sdk

internal open class TextCursor(val source: FormattedText, var position: Int = 0) {
    open fun hasNext() = position < source.caretPosition
    /**
     * Going forward, position may equal the caret position; going backward it must stay below
     * it.
     */
    open fun hasNextDirectional(): Boolean = when (source.caretMode) {
        FormattedText.Direction.FORWARD -> {
            (position <= source.caretPosition) || (position == 0 && source.caretPosition == 0)
        }
        FormattedText.Direction.BACKWARD -> {
            position < source.caretPosition
        }
    }
    /**
     * Returns null at the end without moving position; otherwise it returns the char and advances
     * by one.
     */
    open fun next(): Char? = when {
        position < source.text.length -> source.text[position++]
        else -> null
    }
}
