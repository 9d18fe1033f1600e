/*
 * Moshi maps the client_id and pan JSON fields to required strings.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class HumoPayParamsResponse(
    @field:Json(name = "client_id")
    val clientId: String,
    @field:Json(name = "pan")
    val maskedPan: String
)
