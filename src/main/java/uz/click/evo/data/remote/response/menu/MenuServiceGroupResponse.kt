/*
 * Moshi model for a titled group of menu services, read from the sub_navigations array.
 */
package uz.click.evo.data.remote.response.menu

import com.squareup.moshi.Json

data class MenuServiceGroupResponse(
    @Json(name = "title")
    val title: String? = null,

    @Json(name = "sub_navigations")
    val services: List<MenuServiceResponse> = emptyList()
)
