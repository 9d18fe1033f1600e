/*
 * Pairs a cashback percent, defaulting to 0.0, with its list of options.
 */
package uz.click.evo.data.local.dto.promo

data class CashbackData(
    val percent: Double = 0.0,
    val options: ArrayList<CashBackOptionData>
)
