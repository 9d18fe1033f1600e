/*
 * Moshi-mapped response holding the single required text field returned for transcription.
 */
package uz.click.evo.data.remote.response.ai.rest

import com.squareup.moshi.Json

data class TranscribeResponse(
    @Json(name = "text") val text: String
)
