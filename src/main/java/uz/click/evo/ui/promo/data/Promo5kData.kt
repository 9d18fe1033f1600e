/*
 * Holds a promo balance, invites remaining and amount earned, all defaulting to zero.
 */
package uz.click.evo.ui.promo.data

data class Promo5kData(
    val promoBalance : Float = 0f,
    val invitesLeft : Int = 0,
    var earned : Float = 0f
)
