/*
 * Holds one autopayment entry as an immutable record: its identity, title, BigDecimal amount,
 * schedule, status and ordering, plus optional service details and deeplinks.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every field after order has a default, so callers may omit them. kind defaults to AUTO and both
 * flags default to false.
 */
data class SmpAutopaymentDto(
    val id: Long,
    val title: String,
    val amount: BigDecimal,
    val icon: String?,
    val serviceId: Long?,
    val account: String?,
    val schedule: String?,
    val nextPaymentDate: String?,
    val status: SmpAutopaymentStatus,
    val statusText: String?,
    val editDeeplink: String?,
    val order: Int,
    val kind: SmpConfirmationMode = SmpConfirmationMode.AUTO,
    val addDeeplink: String? = null,
    val subscribeDeeplink: String? = null,
    val notificationSettingsDeeplink: String? = null,
    val source: SmpServiceCategory? = null,
    val emptyState: Boolean = false,
    val showSubscribe: Boolean = false,
    val subscribeLabel: String? = null
)
