/*
 * Moshi-mapped payload holding one non-null image string read from the "image" key.
 */
package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

data class MyHomeServiceBackgroundImageResponse(
    @Json(name = "image") val image: String
)
