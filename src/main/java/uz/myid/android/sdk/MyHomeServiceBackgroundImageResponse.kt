/*
 * Moshi model for a response that carries a single image string under the key image.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MyHomeServiceBackgroundImageResponse(
    @field:Json(name = "image") val image: String,
)
