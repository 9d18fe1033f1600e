/*
 * Holds one payment service with money values as BigDecimal; formattedBalance is computed once at
 * construction and is empty when balance is null.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class MyHomePaymentDetailsState(
	val id: Long,
	val name: String,
	val myHomeId: Long,
	val account: String,
	val logo: String?,
	val balance: BigDecimal?,
	val isAvailable: Boolean,
	val serviceId: Long,
	val amount: BigDecimal?,
	val commissionPercent: BigDecimal?,
	val commissionMinAmount: BigDecimal?
){
	val formattedBalance : String = balance?.let { CurrencyFormatter.format(it) } ?: ""
}
