package uz.click.evo.data.remote.response.services

import uz.myid.android.sdk.zaa

/**
 * Unless supplied, the session is an empty string and the expiry is 0.
 */
data class GuestWebSessionResponse(
    @zaa(name = "guest_web_session")
    var guestWebSession: String = "",
    @zaa(name = "guest_web_session_expiry")
    var sessionExpiry: Long = 0L
)
