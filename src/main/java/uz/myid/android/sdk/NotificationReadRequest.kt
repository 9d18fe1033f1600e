package uz.myid.android.sdk

/**
 * There are no defaults, so callers must always supply both id and source.
 */
internal data class NotificationReadRequest(
    @field:JsonName(name = "id") val id: Long,
    @field:JsonName(name = "source") val source: String,
)
