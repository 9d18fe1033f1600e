/*
 * Amounts and currency rate for a payment, mapped from snake_case JSON keys; BigDecimal keeps the
 * decimal values exact.
 */
package uz.click.evo.data.remote.response.payment.confirm

import java.math.BigDecimal
import com.squareup.moshi.Json

data class PaymentRateConfirm(
    @Json(name = "amount")
    val amount: BigDecimal,
    @Json(name = "amount_equivalent")
    val amountEquivalent: BigDecimal,
    @Json(name = "currency_rate")
    val currencyRate: BigDecimal,
    @Json(name = "currency")
    val currency: String
)
