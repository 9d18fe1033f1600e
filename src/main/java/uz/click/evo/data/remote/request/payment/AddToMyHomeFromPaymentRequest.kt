/*
 * Request body pairing a payment_id with a myhome_id; both are mutable and default to 0.
 */
package uz.click.evo.data.remote.request.payment

import com.squareup.moshi.Json

data class AddToMyHomeFromPaymentRequest(
    @field:Json(name = "payment_id")
    var paymentId: Long = 0,

    @field:Json(name = "myhome_id")
    var myHomeId: Long = 0
)
