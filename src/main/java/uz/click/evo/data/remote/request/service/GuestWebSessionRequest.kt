/*
 * Moshi request body that sends the previous guest web session under old_guest_web_session.
 */
package uz.click.evo.data.remote.request.service

import com.squareup.moshi.Json

data class GuestWebSessionRequest(
    @Json(name = "old_guest_web_session") val oldSession: String = ""
)
