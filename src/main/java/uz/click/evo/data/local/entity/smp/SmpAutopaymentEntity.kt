/*
 * Immutable record of one autopayment item: amount, schedule, status and deep links, plus
 * empty-state and subscribe flags.
 */
package uz.click.evo.data.local.entity.smp

import java.math.BigDecimal

/**
 * Amount uses BigDecimal, so it avoids binary floating-point rounding; every nullable field may be
 * absent.
 */
data class SmpAutopaymentEntity(
    val autopaymentId: Long,
    val title: String,
    val amount: BigDecimal,
    val icon: String?,
    val serviceId: Long?,
    val account: String?,
    val schedule: String?,
    val nextPaymentDate: String?,
    val status: String,
    val statusText: String?,
    val editDeeplink: String?,
    val order: Int,
    val kind: String,
    val addDeeplink: String?,
    val subscribeDeeplink: String?,
    val notificationSettingsDeeplink: String?,
    val emptyState: Boolean,
    val showSubscribe: Boolean,
    val subscribeLabel: String?,
)
