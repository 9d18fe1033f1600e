/*
 * Carries a client id and a masked pan that Moshi reads from JSON.
 */
package uz.click.evo.data.remote.response.humopay

import com.squareup.moshi.Json

data class HumoPayParamsResponse(
    @Json(name = "client_id")
    val clientId: String,
    @Json(name = "pan")
    val maskedPan: String
)
