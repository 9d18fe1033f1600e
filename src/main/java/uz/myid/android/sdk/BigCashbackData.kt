/*
 * Immutable holder pairing cashback text and highlight with a code and integer status.
 */
package uz.myid.android.sdk

data class BigCashbackData(
    val info: String,
    val highlight: String,
    val code: HighlightCode,
    val status: Int
)
