/*
 * One entry with info text, highlight text, a BigCashbackType code and an integer status.
 */
package uz.click.evo.data.local.dto.promo

data class BigCashbackData(
    val info: String,
    val highlight: String,
    val code: BigCashbackType,
    val status: Int
)
