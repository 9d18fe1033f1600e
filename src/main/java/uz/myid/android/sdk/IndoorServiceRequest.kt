/*
 * Moshi request model with location, category, sort, search and page fields under the JSON names
 * shown; every field except apiVersion (default 1) is nullable and defaults to null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class IndoorServiceRequest(
    @field:Json(name = "location") val location: GeoLocation? = null,
    @field:Json(name = "category_id") val categoryId: Int? = null,
    @field:Json(name = "sort") val sort: String? = null,
    @field:Json(name = "search") val search: String? = null,
    @field:Json(name = "page_number") val pageNumber: Int? = null,
    @field:Json(name = "api_version") val apiVersion: Int = 1,
    @field:Json(name = "services") var services: List<Long>? = null
)
