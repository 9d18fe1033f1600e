/*
 * Moshi request body for a search that maps each property to its JSON key. Every field has a
 * default, so callers set only what they need.
 */
package uz.click.evo.data.remote.request.search

import uz.click.evo.data.remote.request.indoor.Location
import com.squareup.moshi.Json

/**
 * apiVersion defaults to 1, and every other field defaults to null.
 */
data class SearchRequest(
    @Json(name = "search") var search: String? = null,
    @Json(name = "location") val location: Location? = null,
    @Json(name = "api_version") var apiVersion: Int = 1,
    @Json(name = "services") var services: List<Long>? = null,
    @Json(name = "menu_services") var menuServices: List<String>? = null,
    @Json(name = "source") var source: String? = null,
    @Json(name = "language") var language: String? = null
)
