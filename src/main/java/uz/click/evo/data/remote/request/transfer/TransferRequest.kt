/*
 * Same JSON keys and types as the phone body: account_id, phone_number as Long, and amount.
 */
package uz.click.evo.data.remote.request.transfer

import com.squareup.moshi.Json
import java.math.BigDecimal

data class TransferRequest(

    @field:Json(name = "account_id")
    var accountId: Long = 0L,

    @field:Json(name = "phone_number")
    var phoneNumber: Long = 0L,

    @field:Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO
)
