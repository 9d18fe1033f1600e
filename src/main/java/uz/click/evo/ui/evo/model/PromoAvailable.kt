/*
 * Holds two availability flags, one for each promo kind.
 */
package uz.click.evo.ui.evo.model

data class PromoAvailable(
    val availableStayHome: Boolean,
    val availableFromHome: Boolean
)
