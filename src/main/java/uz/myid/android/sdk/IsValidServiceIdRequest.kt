/*
 * Moshi request body pairing a mini-app id with a service id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class IsValidServiceIdRequest(
    @field:Json(name = "miniapp_id")
    val miniAppId: String,

    @field:Json(name = "service_id")
    val serviceId: String
)
