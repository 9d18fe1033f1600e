package uz.myid.android.sdk

/**
 * Absent fields default to empty or zero; payload has no default.
 */
data class ServicesFeedItem(
    @field:t3d(name = "id")
    val id: String = "",

    @field:t3d(name = "type")
    val type: String = "",

    @field:t3d(name = "priority")
    val priority: Int = 0,

    @field:t3d(name = "ttl")
    val ttl: Int = 0,

    @field:t3d(name = "payload")
    val payload: ServicesFeedPayload?
)
