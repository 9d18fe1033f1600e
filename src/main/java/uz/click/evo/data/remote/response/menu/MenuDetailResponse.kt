package uz.click.evo.data.remote.response.menu

import uz.myid.android.sdk.zaa

/**
 * Only title and description are non-null. The key "merchant_buisness_name" must stay spelled
 * exactly as written to match merchantBusinessName.
 */
data class MenuDetailResponse(
    @zaa(name = "title")
    val title: String,
    @zaa(name = "description")
    val description: String,
    @zaa(name = "logo_url")
    val logoUrl: String?,
    @zaa(name = "offer_url")
    val offerUrl: String?,
    @zaa(name = "merchant_phone")
    val merchantPhone: String?,
    @zaa(name = "type")
    val type: String?,
    @zaa(name = "merchant_buisness_name")
    val merchantBusinessName: String?,
    @zaa(name = "offer")
    val offerStatus: MenuOfferStatusResponse?,
    @zaa(name = "disclaimer")
    val disclaimer: MenuDisclaimerResponse?
)
