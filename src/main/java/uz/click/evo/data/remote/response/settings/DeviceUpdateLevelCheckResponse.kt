/*
 * Moshi model with nullable level and version numbers, null when absent.
 */
package uz.click.evo.data.remote.response.settings

import com.squareup.moshi.Json

data class DeviceUpdateLevelCheckResponse(
    @Json(name = "level") val level: Int? = null,
    @Json(name = "version") val newVersion: Int? = null
)
