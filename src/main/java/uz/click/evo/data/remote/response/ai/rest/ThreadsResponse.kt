/*
 * Moshi wrapper that decodes the JSON "threads" array into a list of ThreadDto.
 */
package uz.click.evo.data.remote.response.ai.rest

import com.squareup.moshi.Json

data class ThreadsResponse(
    @Json(name = "threads") val threads: List<ThreadDto>
)
