/*
 * Holds a button's optional text and url, mapped to JSON by Moshi.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class Button(
    @field:Json(name = "text") val text: String?,
    @field:Json(name = "url") val url: String?,
)
