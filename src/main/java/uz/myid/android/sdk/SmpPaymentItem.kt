package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Field names map to snake_case keys through JsonName. Only title, amount, status, emptyState and
 * showSubscribe have defaults. Every other field is nullable with no default, so Kotlin callers
 * must pass it explicitly. BigDecimal keeps money exact, free of binary floating-point rounding.
 */
data class SmpPaymentItem(
    @field:JsonName(name = "id")
    val id: String?,
    @field:JsonName(name = "source")
    val source: String?,
    @field:JsonName(name = "category")
    val category: String?,
    @field:JsonName(name = "title")
    val title: String = "",
    @field:JsonName(name = "icon")
    val icon: String?,
    @field:JsonName(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @field:JsonName(name = "next_payment_date")
    val nextPaymentDate: String?,
    @field:JsonName(name = "schedule")
    val schedule: String?,
    @field:JsonName(name = "status")
    val status: String = "",
    @field:JsonName(name = "status_text")
    val statusText: String?,
    @field:JsonName(name = "deeplink")
    val deeplink: String?,
    @field:JsonName(name = "add_autopayment_deeplink")
    val addAutopaymentDeeplink: String?,
    @field:JsonName(name = "subscribe_deeplink")
    val subscribeDeeplink: String?,
    @field:JsonName(name = "notification_settings_deeplink")
    val notificationSettingsDeeplink: String?,
    @field:JsonName(name = "empty_state")
    val emptyState: Boolean = false,
    @field:JsonName(name = "show_subscribe")
    val showSubscribe: Boolean = false,
    @field:JsonName(name = "subscribe_label")
    val subscribeLabel: String?
)
