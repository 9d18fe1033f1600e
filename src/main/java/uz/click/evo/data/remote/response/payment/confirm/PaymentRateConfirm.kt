package uz.click.evo.data.remote.response.payment.confirm

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * BigDecimal keeps the amounts and the rate exact, avoiding binary floating-point rounding.
 */
data class PaymentRateConfirm(
    @zaa(name = "amount")
    val amount: BigDecimal,
    @zaa(name = "amount_equivalent")
    val amountEquivalent: BigDecimal,
    @zaa(name = "currency_rate")
    val currencyRate: BigDecimal,
    @zaa(name = "currency")
    val currency: String
)
