package uz.myid.android.sdk

/**
 * Paged notification list request
 */
internal data class NotificationListRequest(
    @JsonField("limit") val limit: Int = 20,
    @JsonField("cursor") val cursor: String = "",
)
