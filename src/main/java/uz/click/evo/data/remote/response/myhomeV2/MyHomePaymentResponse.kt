/*
 * Describes one payment from JSON: status code and text, optional OFD barcode data and service
 * info.
 */
package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

/**
 * The JSON key image fills serviceLogo and parameter_value fills parameter, so these names differ
 * from their keys.
 */
data class MyHomePaymentResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "payment_id") val paymentId: Long?,
    @Json(name = "payment_status") val paymentStatus: Int,
    @Json(name = "status_description") val statusDescription: String,
    @Json(name = "ofd_available") val ofdAvailable: Boolean = false,
    @Json(name = "ofd_barcode_data") val ofdBarcodeData: String?,
    @Json(name = "image") val serviceLogo: String?,
    @Json(name = "parameter_value") val parameter: String?,
    @Json(name = "service_name") val serviceName: String?,
)
