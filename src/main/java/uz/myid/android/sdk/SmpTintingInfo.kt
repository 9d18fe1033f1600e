package uz.myid.android.sdk

/**
 * JsonName maps each JSON key. Every field has a default, so missing keys fall back to empty or
 * zero.
 */
data class SmpTintingInfo(
    @field:JsonName(name = "icon") val icon: String = "",
    @field:JsonName(name = "title") val title: String = "",
    @field:JsonName(name = "expiry_date") val expiryDate: String = "",
    @field:JsonName(name = "remaining_days") val remainingDays: Int = 0,
    @field:JsonName(name = "progress_percent") val progressPercent: Int = 0,
    @field:JsonName(name = "deeplink") val deeplink: String = "",
    @field:JsonName(name = "level") val level: String = "",
)
