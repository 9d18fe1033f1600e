/*
 * Body for an indoor service search; Moshi writes each field under the snake_case key named in its
 * annotation.
 */
package uz.click.evo.data.remote.request.indoor

import com.squareup.moshi.Json

/**
 * Every field except apiVersion defaults to null, and services alone is var, so it can be set
 * after construction.
 */
data class IndoorServiceRequest(
    @field:Json(name = "location") val location: Location? = null,
    @field:Json(name = "category_id") val categoryId: Int? = null,
    @field:Json(name = "sort") val sort: String? = null,
    @field:Json(name = "search") val search: String? = null,
    @field:Json(name = "page_number") val pageNumber: Int? = null,
    @field:Json(name = "api_version") val apiVersion: Int = 1,
    @field:Json(name = "services") var services: List<Long>? = null
)
