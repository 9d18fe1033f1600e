/*
 * Moshi model whose "data" array holds MenuServiceV2Response entries, with an empty list as the
 * default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class PromoMiniAppsResponse(
    @Json(name = "data") val data: List<MenuServiceV2Response> = emptyList()
)
