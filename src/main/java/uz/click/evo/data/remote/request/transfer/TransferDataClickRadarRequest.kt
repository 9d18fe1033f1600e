/*
 * Moshi body pairing an account_id with a client_id; both default to zero.
 */
package uz.click.evo.data.remote.request.transfer

import com.squareup.moshi.Json

data class TransferDataClickRadarRequest(

    @field:Json(name = "account_id")
    var accountId: Long = 0L,

    @field:Json(name = "client_id")
    var clientId: Long = 0L
)
