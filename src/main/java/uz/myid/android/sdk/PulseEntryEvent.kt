/*
 * Moshi model for one pulse entry. Missing JSON keys yield empty strings and a zero BigDecimal
 * amount.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class PulseEntryEvent(
    @field:Json(name = "type") val type: String = "",
    @field:Json(name = "title") val title: String = "",
    @field:Json(name = "description") val description: String = "",
    @field:Json(name = "icon") val icon: String = "",
    @field:Json(name = "amount") val amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "deeplink") val deeplink: String = ""
)
