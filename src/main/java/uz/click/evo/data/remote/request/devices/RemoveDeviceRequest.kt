/*
 * Serializes the device id and app type under device_id and app_type.
 */
package uz.click.evo.data.remote.request.devices

import com.squareup.moshi.Json

data class RemoveDeviceRequest(
    @field:Json(name = "device_id") val deviceId: String,
    @field:Json(name = "app_type") val appType: String,
)
