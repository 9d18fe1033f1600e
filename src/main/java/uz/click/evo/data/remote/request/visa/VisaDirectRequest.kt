/*
 * Request body for sending a BigDecimal amount from an account to a card number along with a name;
 * every field defaults to zero or empty.
 */
package uz.click.evo.data.remote.request.visa

import java.math.BigDecimal
import com.squareup.moshi.Json

data class VisaDirectRequest(
    @Json(name = "account_id")
    val accountId: Long = 0L,
    @Json(name = "card_number")
    val cardNumber: String = "",
    @Json(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "name")
    val name: String = ""
)
