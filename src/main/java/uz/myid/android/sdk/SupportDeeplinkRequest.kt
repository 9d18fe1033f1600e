/*
 * Moshi body carrying the device id under the "device_id" key.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SupportDeeplinkRequest(
    @field:Json(name = "device_id")
    val deviceId: String
)
