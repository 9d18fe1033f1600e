/*
 * Holds a guest web session and its expiry, which Moshi maps from snake_case JSON keys.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GuestWebSessionResponse(
    @field:Json(name = "guest_web_session")
    var guestWebSession: String = "",
    @field:Json(name = "guest_web_session_expiry")
    var sessionExpiry: Long = 0
)
