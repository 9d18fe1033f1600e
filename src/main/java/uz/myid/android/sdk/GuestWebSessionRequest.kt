/*
 * Moshi request body sending the previous guest web session, empty by default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GuestWebSessionRequest(
    @Json(name = "old_guest_web_session")
    val oldSession: String = ""
)
