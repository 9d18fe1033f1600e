package uz.click.evo.data.remote.response.smp

import uz.myid.android.sdk.zaa

/**
 * Nothing here is nullable; expiryDate stays an unparsed string, and remainingDays and
 * progressPercent default to 0.
 */
data class SmpOsagoInfo(
    @zaa(name = "icon")
    val icon: String = "",
    @zaa(name = "title")
    val title: String = "",
    @zaa(name = "expiry_date")
    val expiryDate: String = "",
    @zaa(name = "remaining_days")
    val remainingDays: Int = 0,
    @zaa(name = "progress_percent")
    val progressPercent: Int = 0,
    @zaa(name = "deeplink")
    val deeplink: String = "",
    @zaa(name = "level")
    val level: String = "",
)
