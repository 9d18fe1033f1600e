/*
 * Moshi maps a menu category's "id" and integer "priority" JSON keys into this.
 */
package uz.click.evo.data.remote.response.menu

import com.squareup.moshi.Json

data class MenuCategory(
    @Json(name = "id")
    val id: String,
    @Json(name = "priority")
    val priority: Int,
)
