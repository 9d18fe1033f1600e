/*
 * Maps a menu detail JSON object; title and description are non-null, while logo, offer, merchant,
 * type and disclaimer fields may be null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MenuDetailResponse(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "logo_url") val logoUrl: String?,
    @Json(name = "offer_url") val offerUrl: String?,
    @Json(name = "merchant_phone") val merchantPhone: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "merchant_buisness_name") val merchantBusinessName: String?,
    @Json(name = "offer") val offerStatus: MenuOfferStatus?,
    @Json(name = "disclaimer") val disclaimer: MenuDisclaimerResponse?
)
