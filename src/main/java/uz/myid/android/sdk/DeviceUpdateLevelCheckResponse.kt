/*
 * Moshi maps JSON "level" and "version" (into newVersion); absent fields stay null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class DeviceUpdateLevelCheckResponse(
    @field:Json(name = "level") val level: Int? = null,
    @field:Json(name = "version") val newVersion: Int? = null
)
