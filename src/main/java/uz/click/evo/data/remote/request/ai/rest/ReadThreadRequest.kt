/*
 * Moshi request body that holds one thread id under the JSON key "id".
 */
package uz.click.evo.data.remote.request.ai.rest

import com.squareup.moshi.Json

data class ReadThreadRequest(
    @field:Json(name = "id")
    val id: String,
)
