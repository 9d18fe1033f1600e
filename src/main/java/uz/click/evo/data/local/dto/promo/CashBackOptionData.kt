/*
 * Holds the display texts, icon, path and design name of one cashback option.
 */
package uz.click.evo.data.local.dto.promo

data class CashBackOptionData(
    val info: String,
    val hightlight: String,
    val icon: String,
    val path: String,
    val design: String,
)
