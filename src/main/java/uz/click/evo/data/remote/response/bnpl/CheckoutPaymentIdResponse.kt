/*
 * Response carrying the numeric payment id, mapped from the JSON key payment_id.
 */
package uz.click.evo.data.remote.response.bnpl

import com.squareup.moshi.Json

data class CheckoutPaymentIdResponse(

    @field:Json(name = "payment_id")
    val paymentId: Long
)
