/*
 * Describes one trusted device from a server response. Moshi maps each snake_case JSON key to its
 * property through @Json.
 */
package uz.click.evo.data.remote.response.devices

import com.squareup.moshi.Json

/**
 * Only deviceId and appType are non-null. Every other field may be null, including both
 * timestamps, which are held as Long.
 */
data class TrustedDevice(
    @Json(name = "device_id")
    val deviceId: String,
    @Json(name = "device_type_name")
    val deviceTypeName: String?,
    @Json(name = "device_name")
    val deviceName: String?,
    @Json(name = "register_datetime")
    val registerDateTime: Long?,
    @Json(name = "login_datetime")
    val loginDateTime: Long?,
    @Json(name = "app_version")
    val appVersion: String?,
    @Json(name = "app_type")
    val appType: String
)
