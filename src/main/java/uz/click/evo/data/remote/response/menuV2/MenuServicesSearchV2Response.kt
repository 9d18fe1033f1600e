/*
 * Pairs a category title with its list of MenuServiceV2Response entries, as parsed by Moshi.
 */
package uz.click.evo.data.remote.response.menuV2

import com.squareup.moshi.Json

data class MenuServicesSearchV2Response(
    @Json(name = "category_title") val title: String,
    @Json(name = "services") val services: List<MenuServiceV2Response>
)
