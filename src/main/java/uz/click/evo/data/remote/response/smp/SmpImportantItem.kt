/*
 * Moshi-mapped notice carrying text, a level, an icon, a deeplink and an exact BigDecimal amount.
 */
package uz.click.evo.data.remote.response.smp

import java.math.BigDecimal

import com.squareup.moshi.Json

/**
 * Unlike the other models in this package, amount is non-null and defaults to BigDecimal.ZERO.
 */
data class SmpImportantItem(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "level")
    val level: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "deeplink")
    val deeplink: String = "",
)
