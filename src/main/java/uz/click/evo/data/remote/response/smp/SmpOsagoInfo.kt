/*
 * Moshi-mapped expiry status that keeps the expiry date as an unparsed string, next to integer
 * remaining days and a progress percentage.
 */
package uz.click.evo.data.remote.response.smp

import com.squareup.moshi.Json

/**
 * Every field is non-null and defaults to an empty string or zero.
 */
data class SmpOsagoInfo(
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "expiry_date")
    val expiryDate: String = "",
    @Json(name = "remaining_days")
    val remainingDays: Int = 0,
    @Json(name = "progress_percent")
    val progressPercent: Int = 0,
    @Json(name = "deeplink")
    val deeplink: String = "",
    @Json(name = "level")
    val level: String = "",
)
