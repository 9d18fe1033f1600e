/*
 * Moshi request body naming a payment by its id, with a type and a client name under snake_case
 * JSON keys.
 */
package uz.click.evo.data.remote.request.payment.cancel

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class CancelPaymentAdd(
    @Json(name = "type") val type: String,
    @Json(name = "client_name") val clientName: String,
    @Json(name = "payment_id") val paymentId: Long
)
