/*
 * Holds an integer device type, default 1, and an integer version, default 0, as read-only JSON
 * fields.
 */
package uz.click.evo.data.remote.request.settings

import com.squareup.moshi.Json

data class DeviceUpdateLevelCheckRequest(
    @field:Json(name = "device_type")
    val deviceType: Int = 1,

    @field:Json(name = "version")
    val version: Int = 0,
)
