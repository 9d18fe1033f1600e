/*
 * Carries a payment's amount, its equivalent, the currency rate and the currency, which Moshi maps
 * from snake_case JSON keys.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class PaymentRateConfirm(

	@field:Json(name = "amount")
	val amount: BigDecimal,

	@field:Json(name = "amount_equivalent")
	val amountEquivalent: BigDecimal,

	@field:Json(name = "currency_rate")
	val currencyRate: BigDecimal,

	@field:Json(name = "currency")
	val currency: String
)
