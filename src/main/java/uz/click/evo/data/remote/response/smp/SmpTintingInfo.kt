package uz.click.evo.data.remote.response.smp

import uz.myid.android.sdk.zaa

/**
 * Every field defaults to blank or zero, so an absent remaining_days or progress_percent looks
 * like a real zero.
 */
data class SmpTintingInfo(
    @zaa(name = "icon") val icon: String = "",
    @zaa(name = "title") val title: String = "",
    @zaa(name = "expiry_date") val expiryDate: String = "",
    @zaa(name = "remaining_days") val remainingDays: Int = 0,
    @zaa(name = "progress_percent") val progressPercent: Int = 0,
    @zaa(name = "deeplink") val deeplink: String = "",
    @zaa(name = "level") val level: String = "",
)
