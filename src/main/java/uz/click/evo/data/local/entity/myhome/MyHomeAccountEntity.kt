/*
 * Account record for a home; money fields use nullable BigDecimal, so amounts, limits and
 * commission figures stay exact without floating-point rounding.
 */
package uz.click.evo.data.local.entity.myhome

import java.math.BigDecimal

/**
 * No field has a default, so every value must be passed, even a null one.
 */
data class MyHomeAccountEntity(
    val id: Long,
    val account: String,
    val balance: BigDecimal?,
    val cardTypes: List<String>,
    val homeId: Long,
    val logo: String?,
    val maintenance: Boolean,
    val serviceId: Long,
    val title: String,
    val notificationAmount: BigDecimal?,
    val notificationDate: String?,
    val minLimit: BigDecimal?,
    val maxLimit: BigDecimal?,
    val commissionPercent: BigDecimal?,
    val commissionMinAmount: BigDecimal?,
    val label: String?,
    val autoPayUrl: String?,
    val hasInfo: Boolean,
    val amount: BigDecimal?
)
