/*
 * Moshi request body for a transfer between two account ids; both ids default to zero, but amount
 * is a required BigDecimal.
 */
package uz.click.evo.data.remote.request.transfer

import java.math.BigDecimal
import com.squareup.moshi.Json

data class TransferBetweenCardRequest(
    @Json(name = "account_id_from")
    val accountIdFrom: Long = 0L,

    @Json(name = "account_id_to")
    val accountIdTo: Long = 0L,

    @Json(name = "amount")
    val amount: BigDecimal
)
