/*
 * JSON request body carrying a timezone and a language, named for Moshi.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ThreadsInitRequest(
    @field:Json(name = "timezone") val timezone: String,
    @field:Json(name = "lang") val lang: String
)
