/*
 * Request body of myhome_id, account_id, a payment_list of Long ids and an optional amount.
 */
package uz.click.evo.data.remote.request.myhomepayment

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * A plain class with read-only fields; amount stays null unless passed, and Moshi leaves null keys
 * out by default.
 */
class MyHomePaymentConfirmRequest(
    @Json(name = "myhome_id")
    val myHomeId: Long,
    @Json(name = "account_id")
    val accountId: Long,
    @Json(name = "payment_list")
    val paymentList: List<Long>,
    @Json(name = "amount")
    val amount: BigDecimal? = null
)
