/*
 * Maps one tinting entry from JSON, covering display text, expiry, remaining days, progress and a
 * deeplink, with every field defaulting to empty or zero.
 */
package uz.click.evo.data.remote.response.smp

import com.squareup.moshi.Json

data class SmpTintingInfo(
    @Json(name = "icon") val icon: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "expiry_date") val expiryDate: String = "",
    @Json(name = "remaining_days") val remainingDays: Int = 0,
    @Json(name = "progress_percent") val progressPercent: Int = 0,
    @Json(name = "deeplink") val deeplink: String = "",
    @Json(name = "level") val level: String = "",
)
