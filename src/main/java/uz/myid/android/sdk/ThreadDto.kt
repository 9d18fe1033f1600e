/*
 * Moshi-mapped chat thread. Only id is required; name, last message and last read times may be
 * null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ThreadDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String? = null,
    @Json(name = "last_message_at") val lastMessageAt: String?,
    @Json(name = "last_read_at") val lastReadAt: String? = null,
)
