/*
 * Holds a mutable integer code paired with a message string.
 */
package uz.click.evo.data.local.dto.promo

data class PromoResult(var code: Int, var message: String)
