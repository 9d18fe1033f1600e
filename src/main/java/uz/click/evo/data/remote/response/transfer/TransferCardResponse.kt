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
    var paymentStatusDescription: String = "",
    // Read by the transfer screen's result (names as in PaymentItem, chosen).
    @Json(name = "datetime")
    var datetime: Long = 0,
    @Json(name = "service_name")
    var serviceName: String? = null,
    @Json(name = "image")
    var image: String? = null
)
