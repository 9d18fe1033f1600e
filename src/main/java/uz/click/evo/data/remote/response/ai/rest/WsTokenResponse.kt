/*
 * Moshi-mapped response pairing a token string with its JSON "exp" value read as Long.
 */
package uz.click.evo.data.remote.response.ai.rest

import com.squareup.moshi.Json

data class WsTokenResponse(
    @Json(name = "token") val token: String,
    @Json(name = "exp") val expiresIn: Long
)
