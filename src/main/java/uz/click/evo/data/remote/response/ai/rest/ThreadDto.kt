/*
 * Moshi-mapped thread summary in which only id is required; both timestamps are kept as raw
 * strings, not parsed here.
 */
package uz.click.evo.data.remote.response.ai.rest

import com.squareup.moshi.Json

data class ThreadDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String? = null,
    @Json(name = "last_message_at") val lastMessageAt: String?,
    @Json(name = "last_read_at") val lastReadAt: String? = null
)
