/*
 * Moshi request body for a date notification; the date goes out as an unparsed String, and
 * is_enabled defaults to true.
 */
package uz.click.evo.data.remote.request.myhomeV2

import com.squareup.moshi.Json

data class MyHomeUpdateDateNotificationRequest(
    @Json(name = "id") val id: Long,
    @Json(name = "date") val date: String? = null,

    @Json(name = "is_enabled") val isEnabled: Boolean = true,
)
