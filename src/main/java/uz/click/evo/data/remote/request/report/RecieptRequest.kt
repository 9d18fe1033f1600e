/*
 * Sends one payment id as payment_id, defaulting to 0.
 */
package uz.click.evo.data.remote.request.report

import com.squareup.moshi.Json

data class RecieptRequest(
    @Json(name = "payment_id") var paymentId: Long = 0L
)
