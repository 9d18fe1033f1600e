/*
 * Holds the device-registration reply decoded from JSON.
 */
package uz.click.evo.data.remote.response.auth

import com.squareup.moshi.Json

/**
 * sms has no default, so callers must always pass it.
 */
data class RegisterDeviceResponse (
    @Json(name = "device_id")
    val deviceId: String = "",

    @Json(name = "sms")
    val sms: Boolean
)
