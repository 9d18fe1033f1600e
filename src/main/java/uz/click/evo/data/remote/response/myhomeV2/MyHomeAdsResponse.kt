/*
 * Holds one advertisement parsed from JSON; all five fields are non-null, and order is a Long.
 */
package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

data class MyHomeAdsResponse(
    @Json(name = "order")
    val order: Long,
    @Json(name = "link")
    val link: String,
    @Json(name = "image")
    val image: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String
)
