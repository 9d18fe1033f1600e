package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every field except source and payDeeplink has a default, so those two must be passed explicitly,
 * even when null.
 */
internal data class SmpImportantItem(
    @field:JsonName("title")
    val title: String = "",
    @field:JsonName("description")
    val description: String = "",
    @field:JsonName("level")
    val level: String = "",
    @field:JsonName("icon")
    val icon: String = "",
    @field:JsonName("amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @field:JsonName("deeplink")
    val deeplink: String = "",
    @field:JsonName("source")
    val source: String?,
    @field:JsonName("pay_deeplink")
    val payDeeplink: String?,
    @field:JsonName("date_label")
    val dateLabel: String? = null,
    @field:JsonName("id")
    val id: String = ""
)
