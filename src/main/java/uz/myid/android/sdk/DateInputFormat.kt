/*
 * Pairs a date pattern with its delimiter and derives the same pattern with every delimiter
 * removed.
 */
package uz.myid.android.sdk

data class DateInputFormat(
    val patternWithDelimiters: String,
    val delimiter: Char
) {
    val patternWithoutDelimiters: String = patternWithDelimiters.replace(delimiter.toString(), "")
}
