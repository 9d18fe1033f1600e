/*
 * Moshi-mapped info with an icon, title, expiry date, remaining days, progress percent, deeplink
 * and level. Each is read from a snake_case JSON key and defaults to an empty string or 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class SmpOsagoInfo(
    @field:Json(name = "icon") val icon: String = "",
    @field:Json(name = "title") val title: String = "",
    @field:Json(name = "expiry_date") val expiryDate: String = "",
    @field:Json(name = "remaining_days") val remainingDays: Int = 0,
    @field:Json(name = "progress_percent") val progressPercent: Int = 0,
    @field:Json(name = "deeplink") val deeplink: String = "",
    @field:Json(name = "level") val level: String = "",
)
