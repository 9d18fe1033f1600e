/*
 * Sends account_id, phone_number and amount; the phone number is a Long, so it keeps no leading
 * zeros.
 */
package uz.click.evo.data.remote.request.transfer

import com.squareup.moshi.Json
import java.math.BigDecimal

data class TransferPhoneRequest(

    @field:Json(name = "account_id")
    var accountId: Long = 0L,

    @field:Json(name = "phone_number")
    var phoneNumber: Long = 0L,

    @field:Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO
)
