/*
 * Moshi request body that pairs a timezone string with a lang string.
 */
package uz.click.evo.data.remote.request.ai.rest

import com.squareup.moshi.Json

data class ThreadsInitRequest(
    @field:Json(name = "timezone")
    val timezone: String,
    @field:Json(name = "lang")
    val lang: String,
)
