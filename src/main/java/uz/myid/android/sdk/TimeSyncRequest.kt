/*
 * Moshi request body carrying a Long timestamp under the JSON key "datetime".
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class TimeSyncRequest(
    @Json(name = "datetime")
    val dataTime: Long
)
