package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Field names map to snake_case keys through Json. Only title, amount, status, emptyState and
 * showSubscribe have defaults. Every other field is nullable with no default, so Kotlin callers
 * must pass it explicitly. BigDecimal keeps money exact, free of binary floating-point rounding.
 */
data class SmpPaymentItem(
    @field:Json(name = "id")
    val id: String?,
    @field:Json(name = "source")
    val source: String?,
    @field:Json(name = "category")
    val category: String?,
    @field:Json(name = "title")
    val title: String = "",
    @field:Json(name = "icon")
    val icon: String?,
    @field:Json(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "next_payment_date")
    val nextPaymentDate: String?,
    @field:Json(name = "schedule")
    val schedule: String?,
    @field:Json(name = "status")
    val status: String = "",
    @field:Json(name = "status_text")
    val statusText: String?,
    @field:Json(name = "deeplink")
    val deeplink: String?,
    @field:Json(name = "add_autopayment_deeplink")
    val addAutopaymentDeeplink: String?,
    @field:Json(name = "subscribe_deeplink")
    val subscribeDeeplink: String?,
    @field:Json(name = "notification_settings_deeplink")
    val notificationSettingsDeeplink: String?,
    @field:Json(name = "empty_state")
    val emptyState: Boolean = false,
    @field:Json(name = "show_subscribe")
    val showSubscribe: Boolean = false,
    @field:Json(name = "subscribe_label")
    val subscribeLabel: String?
)
