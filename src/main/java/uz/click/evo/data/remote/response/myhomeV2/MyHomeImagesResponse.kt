/*
 * Parses one image entry: a numeric id and an image string.
 */
package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

data class MyHomeImagesResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "image") val image: String
)
