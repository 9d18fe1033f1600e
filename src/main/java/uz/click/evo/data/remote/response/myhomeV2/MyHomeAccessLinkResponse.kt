package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

/**
 * Property accessLink carries the JSON name link, so the two names differ.
 */
data class MyHomeAccessLinkResponse(
    @field:Json(name = "link")
    val accessLink: String
)
