/*
 * Immutable holder for one card's number, mask, expiry and two logo strings.
 */
package uz.click.evo.data.local.dto.card

data class AvailableHumoCardDto(
    val cardNumber: String,
    val cardNumberMask: String,
    val cardLogo: String,
    val cardExpire: String,
    val cardTypeLogo: String,
)
