/*
 * Converts a remote menu detail response into the display model and fills missing fields with
 * defaults.
 */
package uz.click.evo.data.local.dto.menu

import uz.click.evo.data.remote.response.menu.MenuDetailResponse
import uz.myid.android.sdk.OfferType

/**
 * A missing logo URL, offer URL or business name becomes an empty string, and missing offer flags
 * become false. showDisclaimer is true only when a disclaimer is present and its suppressed value
 * is exactly false.
 */
fun MenuDetailResponse.toDto(): MenuDetailDto {
    return MenuDetailDto(
        title,
        description,
        logoUrl ?: "",
        offerUrl ?: "",
        merchantPhone,
        merchantBusinessName ?: "",
        OfferType.from(type),
        offerStatus?.isOfferExist ?: false,
        offerStatus?.isOfferAccepted ?: false,
        disclaimer?.suppressed == false,
    )
}
