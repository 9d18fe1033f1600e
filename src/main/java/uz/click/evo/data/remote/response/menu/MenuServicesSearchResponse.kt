/*
 * Moshi model of a search result: a category title and the services listed under it.
 */
package uz.click.evo.data.remote.response.menu

import com.squareup.moshi.Json

data class MenuServicesSearchResponse(
    @Json(name = "category_title")
    val title: String,
    @Json(name = "services")
    val services: List<MenuServiceResponse>
)
