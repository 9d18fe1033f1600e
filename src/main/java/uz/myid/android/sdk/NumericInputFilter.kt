/*
 * Keeps the digits and the first dot of the trimmed input, drops everything else, and returns the
 * kept characters reversed along with a computed length.
 */
package uz.myid.android.sdk

class NumericInputFilter {
    fun filterNumeric(charSequence: String, maxLength: Int): Pair<String, Int> {
        if (charSequence.isEmpty()) return "" to 0

        val builder = StringBuilder()
        var index = 0
        var hasDot = false
        val source = charSequence.trim()
        var maximumLength = charSequence.length - maxLength

        source.forEach { char ->
            if (char.toString() == "." && !hasDot) {
                builder.append(char.toString())
                hasDot = true
                index++
                return@forEach
            }

            if (char.isDigit()) {
                builder.append(char.toString())
                index++
                return@forEach
            }

            if (index >= maximumLength) {
                maximumLength++
            }
            index++
        }
        // For example, with "1a2" and maxLength 3 the limit starts at 0, the letter at index 1
        // raises it to 1, and the result is "21" with 3 - 1 = 2.
        return builder.reverse().toString() to charSequence.length - maximumLength
    }
}
