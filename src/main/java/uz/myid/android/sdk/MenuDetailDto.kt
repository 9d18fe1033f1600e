/*
 * Immutable holder of an offer's display text, links, merchant details, type and flags; only
 * merchantPhone may be null.
 */
package uz.myid.android.sdk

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
