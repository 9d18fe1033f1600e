/*
 * Moshi payload for a date notification setting: the date stays an unparsed, nullable string.
 */
package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

data class MyHomeUpdateDateNotificationResponse(
    @Json(name = "date") val date: String?,
    @Json(name = "is_enabled") val isEnabled: Boolean,
)
