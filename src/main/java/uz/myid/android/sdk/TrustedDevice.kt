/*
 * Moshi model of a device record: device id and app type are required, while type name, device
 * name, both times, app version and IP address may be null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class TrustedDevice(
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "device_type_name") val deviceTypeName: String?,
    @Json(name = "device_name") val deviceName: String?,
    @Json(name = "register_datetime") val registerDateTime: Long?,
    @Json(name = "login_datetime") val loginDateTime: Long?,
    @Json(name = "app_version") val appVersion: String?,
    @Json(name = "app_type") val appType: String,
    @Json(name = "ip_address") val ipAddress: String?
)
