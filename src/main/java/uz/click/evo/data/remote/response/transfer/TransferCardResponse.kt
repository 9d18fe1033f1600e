package uz.click.evo.data.remote.response.transfer

import com.squareup.moshi.Json

/**
 * All fields are mutable and fall back to zero or empty when absent.
 */
data class TransferCardResponse(
    @Json(name = "payment_id")
    var paymentId: Long = 0,
    @Json(name = "payment_status")
    var paymentStatus: Int = 0,
    @Json(name = "payment_status_description")
    var paymentStatusDescription: String = ""
)
