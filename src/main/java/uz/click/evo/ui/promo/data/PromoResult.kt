/*
 * Pairs an integer code with a message for a promo operation result.
 */
package uz.click.evo.ui.promo.data

data class PromoResult(
    var code : Int ,
    var message : String
)
