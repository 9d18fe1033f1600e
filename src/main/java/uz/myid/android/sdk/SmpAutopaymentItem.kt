package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * statusText, order and notificationSettingsDeeplink are nullable but have no defaults, so every
 * constructor call must pass them, even as null. The other fields fall back to zero, empty text or
 * null.
 */
data class SmpAutopaymentItem(
    @field:SerializedName(name = "id")
    val id: Long = 0,
    @field:SerializedName(name = "title")
    val title: String = "",
    @field:SerializedName(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @field:SerializedName(name = "icon")
    val icon: String? = null,
    @field:SerializedName(name = "service_id")
    val serviceId: Long? = null,
    @field:SerializedName(name = "account")
    val account: String? = null,
    @field:SerializedName(name = "schedule")
    val schedule: String? = null,
    @field:SerializedName(name = "next_payment_date")
    val nextPaymentDate: String? = null,
    @field:SerializedName(name = "status")
    val status: String = "",
    @field:SerializedName(name = "status_text")
    val statusText: String?,
    @field:SerializedName(name = "edit_deeplink")
    val editDeeplink: String? = null,
    @field:SerializedName(name = "order")
    val order: Int?,
    @field:SerializedName(name = "notification_settings_deeplink")
    val notificationSettingsDeeplink: String?
)
