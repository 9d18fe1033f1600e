/*
 * Holds the server's reply to a payment: its id, a numeric status with its description text, the
 * time, the service name and image, a parameter value, and the ofd barcode fields.
 */
package uz.click.evo.data.remote.response.transfer

import com.squareup.moshi.Json

/**
 * paymentStatusDescription is read from the JSON key "status_description", not
 * "payment_status_description", and both paymentId and datetime are nullable, so callers must
 * handle null.
 */
data class TransferCardsResponse(
    @Json(name = "payment_id")
    val paymentId: Long? = 0,
    @Json(name = "payment_status")
    val paymentStatus: Int = 0,
    @Json(name = "ofd_barcode_data")
    val ofdBarcodeData: String? = null,
    @Json(name = "ofd_available")
    val ofdAvailable: Boolean = false,
    @Json(name = "status_description")
    val paymentStatusDescription: String = "",
    @Json(name = "datetime")
    val datetime: Long? = null,
    @Json(name = "service_name")
    var serviceName: String? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "parameter_value")
    var parameterValue: String? = null,
)
