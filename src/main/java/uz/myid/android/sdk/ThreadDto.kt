package uz.myid.android.sdk

/**
 * lastMessageAt has no default, so it must be passed even when null.
 */
data class ThreadDto(
    @t3d(name = "id") val id: String,
    @t3d(name = "name") val name: String? = null,
    @t3d(name = "last_message_at") val lastMessageAt: String?,
    @t3d(name = "last_read_at") val lastReadAt: String? = null,
)
