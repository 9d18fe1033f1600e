/*
 * Splits a character sequence into lines lazily, treating \n, \r or the pair \r\n as one separator
 * and leaving separators out of the results. hasNext finds the next line's bounds and caches them
 * through state, so repeated calls do not rescan. next consumes those bounds and moves startIndex
 * past the separator. For "a\r\nb" the lines are "a" then "b". Empty text yields one empty line,
 * and a trailing separator yields a final empty line.
 */
package uz.myid.android.sdk

class LineIterator(private val text: CharSequence) : Iterator<String> {
    private var state = 0 // 0 = Unknown, 1 = Ready, 2 = Done
    private var startIndex = 0
    private var endIndex = 0
    /**
     * Length of the separator after the current line; -1 means the current line ran to the end of
     * text, so no lines follow it.
     */
    private var separatorLength = 0

    override fun hasNext(): Boolean {
        when (state) {
            0 -> {
                if (separatorLength < 0) {
                    state = 2
                    return false
                }

                var index = startIndex
                val length = text.length

                while (index < length) {
                    val c = text[index]
                    if (c == '\n' || c == '\r') {
                        var sepLen = 1
                        // A \r directly followed by \n counts as one two-character separator;
                        // otherwise \r\n would produce an empty line between them.
                        if (c == '\r' && index + 1 < length && text[index + 1] == '\n') {
                            sepLen = 2
                        }

                        endIndex = index
                        separatorLength = sepLen
                        state = 1
                        return true
                    }
                    index++
                }

                separatorLength = -1
                endIndex = length
                state = 1
                return true
            }
            1 -> return true
            else -> return false
        }
    }

    override fun next(): String {
        if (!hasNext()) {
            EmptyCollectionErrors.noSuchElement()
        }

        // Resetting to Unknown makes the next hasNext call scan from the updated startIndex.
        state = 0

        val result = text.subSequence(startIndex, endIndex).toString()
        startIndex = endIndex + separatorLength
        return result
    }

    companion object
}
