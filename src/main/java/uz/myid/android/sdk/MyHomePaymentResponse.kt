package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Fields bind to the JSON keys in their Json annotations, so serviceLogo reads "image" and
 * parameter reads "parameter_value".
 */
data class MyHomePaymentResponse(
    @field:Json(name = "id")
    val id: Long,
    @field:Json(name = "payment_id")
    val paymentId: Long?,
    @field:Json(name = "payment_status")
    val paymentStatus: Int,
    @field:Json(name = "status_description")
    val statusDescription: String,
    @field:Json(name = "ofd_available")
    val ofdAvailable: Boolean = false,
    @field:Json(name = "ofd_barcode_data")
    val ofdBarcodeData: String?,
    @field:Json(name = "image")
    val serviceLogo: String?,
    @field:Json(name = "parameter_value")
    val parameter: String?,
    @field:Json(name = "service_name")
    val serviceName: String?,
)
