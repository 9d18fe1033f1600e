package uz.click.evo.data.remote.response.ai.rest

import uz.myid.android.sdk.zaa

/**
 * Timestamps stay raw strings. Unlike the other nullable fields, lastMessageAt has no default
 * value.
 */
data class ThreadDto(
    @zaa(name = "id") val id: String,
    @zaa(name = "name") val name: String? = null,
    @zaa(name = "last_message_at") val lastMessageAt: String?,
    @zaa(name = "last_read_at") val lastReadAt: String? = null
)
