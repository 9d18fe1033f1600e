package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every property has a default, so an instance can be built with no arguments. Only hiddenUntil
 * may be null. The key for sourceLabel is snake_case, unlike the rest.
 */
data class HiddenImportantEventResponse(
    @field:JsonName(name = "eventId")
    val eventId: String = "",
    @field:JsonName(name = "title")
    val title: String = "",
    @field:JsonName(name = "subtitle")
    val subtitle: String = "",
    @field:JsonName(name = "icon")
    val icon: String = "",
    @field:JsonName(name = "source")
    val source: String = "",
    @field:JsonName(name = "deeplink")
    val deeplink: String = "",
    @field:JsonName(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @field:JsonName(name = "status")
    val status: String = "",
    @field:JsonName(name = "hiddenUntil")
    val hiddenUntil: String? = null,
    @field:JsonName(name = "remainingSeconds")
    val remainingSeconds: Long = 0,
    @field:JsonName(name = "remainingDays")
    val remainingDays: String = "",
    @field:JsonName(name = "order")
    val order: Int = 0,
    @field:JsonName(name = "source_label")
    val sourceLabel: String = ""
)
