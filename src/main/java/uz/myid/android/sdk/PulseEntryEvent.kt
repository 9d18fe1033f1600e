package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every field has a default (empty text, zero amount), so it can be built with no arguments.
 */
data class PulseEntryEvent(
    @field:t3d(name = "type") val type: String = "",
    @field:t3d(name = "title") val title: String = "",
    @field:t3d(name = "description") val description: String = "",
    @field:t3d(name = "icon") val icon: String = "",
    @field:t3d(name = "amount") val amount: BigDecimal = BigDecimal.ZERO,
    @field:t3d(name = "deeplink") val deeplink: String = ""
)
