/*
 * Holds one indoor category read by Moshi from JSON, with an id, image string, name, priority and
 * status, none of them nullable.
 */
package uz.click.evo.data.remote.response.indoor

import com.squareup.moshi.Json

data class IndoorCategoryResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "image")
    val image: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "priority")
    val priority: Int,
    @Json(name = "status")
    val status: Int
)
