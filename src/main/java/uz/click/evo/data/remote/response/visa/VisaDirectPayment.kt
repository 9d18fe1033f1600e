/*
 * Maps payment_id, payment_status and status_description; only the id is nullable, and the two
 * status fields have no defaults.
 */
package uz.click.evo.data.remote.response.visa

import com.squareup.moshi.Json

data class VisaDirectPayment(
    @Json(name = "payment_id")
    val paymentId: Long? = null,
    @Json(name = "payment_status")
    val paymentStatus: Int,
    @Json(name = "status_description")
    val paymentStatusDescription: String
)
