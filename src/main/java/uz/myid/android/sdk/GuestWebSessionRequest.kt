package uz.myid.android.sdk

/**
 * Written as old_guest_web_session. Without an earlier session it holds an empty string.
 */
data class GuestWebSessionRequest(
    @JsonName(name = "old_guest_web_session")
    val oldSession: String = ""
)
