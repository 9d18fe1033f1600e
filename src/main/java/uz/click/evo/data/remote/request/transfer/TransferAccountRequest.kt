/*
 * Moshi request body that moves an amount between two account ids; the amount is a whole Long, and
 * every field defaults to zero.
 */
package uz.click.evo.data.remote.request.transfer

import com.squareup.moshi.Json

data class TransferAccountRequest(
    @Json(name = "account_id_from")
    var accountIdFrom: Long = 0L,

    @Json(name = "account_id_to")
    var accountIdTo: Long = 0L,

    @Json(name = "amount")
    var amount: Long = 0L
)
