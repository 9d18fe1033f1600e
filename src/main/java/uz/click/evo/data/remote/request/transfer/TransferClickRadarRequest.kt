/*
 * Moshi body naming an account, a client, an amount and an optional source and target; the
 * targetId property is written under the key target.
 */
package uz.click.evo.data.remote.request.transfer

import com.squareup.moshi.Json
import java.math.BigDecimal

data class TransferClickRadarRequest(

    @field:Json(name = "account_id")
    var accountId: Long = 0L,

    @field:Json(name = "client_id")
    var clientId: Long = 0L,

    @field:Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,

    @field:Json(name = "source")
    var source: String? = null,

    @field:Json(name = "target")
    var targetId: Long? = null
)
