package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Pairs an image string with its numeric id, both required.
 */
data class MyHomeImagesResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "image")
    val image: String,
)
