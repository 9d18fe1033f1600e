/*
 * Moshi-mapped response for starting a thread, giving its id, the user's first name and suggested
 * prompts.
 */
package uz.click.evo.data.remote.response.ai.rest

import com.squareup.moshi.Json

data class ThreadInitResponse(
    @Json(name = "id") val threadId: String,
    @Json(name = "firstname") val firstname: String,
    @Json(name = "prompt_suggestions") val promptSuggestions: List<String>
)
