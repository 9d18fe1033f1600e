/*
 * Nested payment data whose amount and balance are BigDecimal and null by default.
 */
package uz.click.evo.data.remote.response.myhomepayments

import java.math.BigDecimal
import com.squareup.moshi.Json

data class PaymentData(
    @Json(name = "parameter")
    var parameter: String = "",

    @Json(name = "amount")
    var amount: BigDecimal? = null,

    @Json(name = "balance")
    var balance: BigDecimal? = null

)
