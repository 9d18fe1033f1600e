package uz.myid.android.sdk

/**
 * Empty session and zero expiry are used when the JSON omits these fields.
 */
data class GuestWebSessionResponse(
    @field:JsonName(name = "guest_web_session")
    var guestWebSession: String = "",
    @field:JsonName(name = "guest_web_session_expiry")
    var sessionExpiry: Long = 0
)
