package uz.myid.android.sdk

/**
 * The count is 0 when no value is given.
 */
internal data class NotificationCountResponse(
    @JsonField("unread") val unread: Int = 0,
)
