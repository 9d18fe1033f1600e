/*
 * Holds whether an offer exists and whether it has been accepted.
 */
package uz.click.evo.data.local.dto.menu

data class MenuOfferStatusDto(
    val isOfferAccepted: Boolean,
    val isOfferExists: Boolean,
)
