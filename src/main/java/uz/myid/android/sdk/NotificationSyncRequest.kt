package uz.myid.android.sdk

/**
 * Serialized keys come from the JsonName annotations rather than the property names.
 */
data class NotificationSyncRequest(
    @field:JsonName(name = "source") val source: String,
    @field:JsonName(name = "notifications") val notifications: List<NotificationSyncItem>,
)
