/*
 * Carries one Long timestamp, which Moshi serializes under the key "datetime".
 */
package uz.click.evo.data.remote.request.clickpass

import com.squareup.moshi.Json

data class TimeSyncRequest(
    @field:Json(name = "datetime") val dataTime: Long,
)
