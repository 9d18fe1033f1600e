/*
 * Moshi-parsed named menu category whose id is read from the "_id" JSON key rather than "id".
 */
package uz.click.evo.data.remote.response.menu

import com.squareup.moshi.Json

data class MenuCategoryResponse(
    @Json(name = "_id")
    val id: String,
    @Json(name = "priority")
    val priority: Int,
    @Json(name = "name")
    val name: String
)
