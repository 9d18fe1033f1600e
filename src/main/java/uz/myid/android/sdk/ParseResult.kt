/*
 * Holds one parse outcome (formatted caret text, extracted value, affinity and completion flag),
 * and toString labels it as Result.
 */
package uz.myid.android.sdk

data class ParseResult(
    val formattedText: CaretString,
    val extractedValue: String,
    val affinity: Int,
    val complete: Boolean
) {
    override fun toString(): String =
        "Result(formattedText=$formattedText, extractedValue=$extractedValue, affinity=$affinity, complete=$complete)"
}
