package uz.myid.android.sdk

internal open class TextCursor(val source: TextSource, var position: Int = 0) {
    open fun hasNext() = position < source.length
    /**
     * Going forward, position may equal length, one past the last char; going backward it must
     * stay below length.
     */
    open fun hasNextDirectional(): Boolean = when (source.direction) {
        TextSource.Direction.FORWARD -> {
            (position <= source.length) || (position == 0 && source.length == 0)
        }
        TextSource.Direction.BACKWARD -> {
            position < source.length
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
