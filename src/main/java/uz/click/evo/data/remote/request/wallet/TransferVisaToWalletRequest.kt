/*
 * Request body for an account id and a BigDecimal amount; both must be given, since neither has a
 * default.
 */
package uz.click.evo.data.remote.request.wallet

import java.math.BigDecimal
import com.squareup.moshi.Json

data class TransferVisaToWalletRequest(
        @Json(name = "account_id")
    val accountId: Long,
        @Json(name = "amount")
        val amount: BigDecimal
)
