/*
 * Request body holding one mutable payment_id that defaults to 0.
 */
package uz.click.evo.data.remote.request.payment

import com.squareup.moshi.Json

data class PaymentHistoryRequest(
    @field:Json(name = "payment_id")
    var paymentId: Long = 0
)
