/*
 * Holds one autopayment entry as read from JSON, with each property bound to its snake_case key by
 * Moshi's Json annotation on the backing field.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * statusText, order and notificationSettingsDeeplink have no defaults, so Kotlin callers must pass
 * them; amount is a BigDecimal, so the sum is kept exact.
 */
data class SmpAutopaymentItem(
    @field:Json(name = "id")
    val id: Long = 0,
    @field:Json(name = "title")
    val title: String = "",
    @field:Json(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "icon")
    val icon: String? = null,
    @field:Json(name = "service_id")
    val serviceId: Long? = null,
    @field:Json(name = "account")
    val account: String? = null,
    @field:Json(name = "schedule")
    val schedule: String? = null,
    @field:Json(name = "next_payment_date")
    val nextPaymentDate: String? = null,
    @field:Json(name = "status")
    val status: String = "",
    @field:Json(name = "status_text")
    val statusText: String?,
    @field:Json(name = "edit_deeplink")
    val editDeeplink: String? = null,
    @field:Json(name = "order")
    val order: Int?,
    @field:Json(name = "notification_settings_deeplink")
    val notificationSettingsDeeplink: String?
)
