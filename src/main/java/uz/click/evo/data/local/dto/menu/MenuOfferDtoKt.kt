/*
 * Maps an offer status response to plain flags, and a null flag becomes false.
 */
package uz.click.evo.data.local.dto.menu

import uz.click.evo.data.remote.response.menu.MenuOfferStatusResponse

fun MenuOfferStatusResponse.toDto() = MenuOfferStatusDto(
    isOfferAccepted = isOfferAccepted == true,
    isOfferExists = isOfferExist == true
)
