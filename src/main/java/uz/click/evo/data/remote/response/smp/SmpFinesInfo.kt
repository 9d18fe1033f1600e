/*
 * Moshi-mapped fines summary with a count, exact BigDecimal amounts with and without discount, and
 * nested SmpFineItem entries.
 */
package uz.click.evo.data.remote.response.smp

import java.math.BigDecimal

import com.squareup.moshi.Json

/**
 * Title and both amounts are nullable and need null handling, while the other fields default to
 * empty or zero values.
 */
data class SmpFinesInfo(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "amount")
    val amount: BigDecimal? = null,
    @Json(name = "amount_with_discount")
    val amountWithDiscount: BigDecimal? = null,
    @Json(name = "level")
    val level: String = "",
    @Json(name = "deeplink")
    val deeplink: String = "",
    @Json(name = "items")
    val items: List<SmpFineItem> = emptyList(),
)
