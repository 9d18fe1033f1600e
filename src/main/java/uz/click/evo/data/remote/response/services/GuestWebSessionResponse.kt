/*
 * Holds a guest web session token and its expiry time, which default to an empty string and zero.
 */
package uz.click.evo.data.remote.response.services

import com.squareup.moshi.Json

data class GuestWebSessionResponse(
    @Json(name = "guest_web_session")
    var guestWebSession: String = "",
    @Json(name = "guest_web_session_expiry")
    var sessionExpiry: Long = 0L
)
