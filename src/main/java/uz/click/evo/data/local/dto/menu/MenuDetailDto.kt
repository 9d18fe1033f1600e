/*
 * Carries the display fields for a menu service's detail screen, including merchant data, the
 * offer type and the offer flags.
 */
package uz.click.evo.data.local.dto.menu

import uz.myid.android.sdk.OfferType

data class MenuDetailDto(
    val title: String,
    val description: String,
    val logoUrl: String,
    val offerUrl: String,
    val merchantPhone: String?,
    val merchantBusinessName: String,
    val type: OfferType,
    val offerExists: Boolean,
    val isOfferAccepted: Boolean,
    val showDisclaimer: Boolean
)
