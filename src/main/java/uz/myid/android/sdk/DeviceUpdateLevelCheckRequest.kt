/*
 * Moshi request body; device_type defaults to 1 and version to 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class DeviceUpdateLevelCheckRequest (
    @field:Json(name = "device_type") val deviceType: Int = 1,
    @field:Json(name = "version") val version: Int = 0
)
