package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * BigDecimal keeps amounts and rates exact, avoiding binary floating-point rounding.
 */
data class PaymentRateConfirm(

	@field:t3d(name = "amount")
	val amount: BigDecimal,

	@field:t3d(name = "amount_equivalent")
	val amountEquivalent: BigDecimal,

	@field:t3d(name = "currency_rate")
	val currencyRate: BigDecimal,

	@field:t3d(name = "currency")
	val currency: String
)
