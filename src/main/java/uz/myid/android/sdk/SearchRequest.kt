/*
 * Holds the fields of a search request, with Moshi @Json names setting each property's JSON key,
 * such as apiVersion as api_version.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Every property defaults to null except apiVersion, which defaults to 1, so SearchRequest() with
 * no arguments still carries an API version.
 */
data class SearchRequest(
    @field:Json(name = "search")
    var search: String? = null,

    @field:Json(name = "location")
    val location: GeoLocation? = null,

    @field:Json(name = "api_version")
    var apiVersion: Int = 1,

    @field:Json(name = "services")
    var services: List<Long>? = null,

    @field:Json(name = "menu_services")
    var menuServices: List<String>? = null,

    @field:Json(name = "source")
    var source: String? = null,

    @field:Json(name = "language")
    var language: String? = null
)
