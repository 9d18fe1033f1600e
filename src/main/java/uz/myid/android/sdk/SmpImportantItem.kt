/*
 * Moshi-mapped model of one JSON item with title, description, level, icon, amount, deeplinks,
 * date label and id; the field annotations bind snake_case keys such as pay_deeplink and
 * date_label.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * source and payDeeplink have no default, so every construction must pass them; the other
 * properties fall back to empty strings, zero or null.
 */
data class SmpImportantItem(
    @field:Json(name = "title")
    val title: String = "",
    @field:Json(name = "description")
    val description: String = "",
    @field:Json(name = "level")
    val level: String = "",
    @field:Json(name = "icon")
    val icon: String = "",
    @field:Json(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "deeplink")
    val deeplink: String = "",
    @field:Json(name = "source")
    val source: String?,
    @field:Json(name = "pay_deeplink")
    val payDeeplink: String?,
    @field:Json(name = "date_label")
    val dateLabel: String? = null,
    @field:Json(name = "id")
    val id: String = ""
)
