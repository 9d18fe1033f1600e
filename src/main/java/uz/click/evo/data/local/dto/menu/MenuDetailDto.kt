package uz.click.evo.data.local.dto.menu

import uz.myid.android.sdk.dzb

/**
 * When built by toDto, a missing logo, offer URL or business name becomes an empty string.
 */
data class MenuDetailDto(
    val title: String,
    val description: String,
    val logoUrl: String,
    val offerUrl: String,
    val merchantPhone: String?,
    val merchantBusinessName: String,
    val type: dzb,
    val offerExists: Boolean,
    val isOfferAccepted: Boolean,
    val showDisclaimer: Boolean
)
