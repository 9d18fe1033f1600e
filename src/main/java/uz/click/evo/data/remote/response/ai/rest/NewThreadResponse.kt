/*
 * Moshi-mapped response exposing the JSON "id" field as a required threadId.
 */
package uz.click.evo.data.remote.response.ai.rest

import com.squareup.moshi.Json

data class NewThreadResponse(
    @Json(name = "id") val threadId: String
)
