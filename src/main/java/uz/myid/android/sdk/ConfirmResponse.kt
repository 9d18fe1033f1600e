package uz.myid.android.sdk

/** The menu's counts: unread items (the transfer tab's badge) and the more section's count. */
data class ConfirmResponse(
    val unreadCount: Int = 0,
    val menuMoreCount: Int? = null,
)
