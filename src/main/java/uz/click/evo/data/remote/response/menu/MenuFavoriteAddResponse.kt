/*
 * Moshi-parsed result of adding a favorite, with "nav_id" stored as id beside its priority.
 */
package uz.click.evo.data.remote.response.menu

import com.squareup.moshi.Json

data class MenuFavoriteAddResponse(
    @Json(name = "nav_id")
    val id: String,
    @Json(name = "priority")
    val priority: Int
)
