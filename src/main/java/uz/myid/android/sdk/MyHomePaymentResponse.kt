package uz.myid.android.sdk

/**
 * Fields bind to the JSON keys in their JsonName annotations, so serviceLogo reads "image" and
 * parameter reads "parameter_value".
 */
data class MyHomePaymentResponse(
    @field:JsonName(name = "id")
    val id: Long,
    @field:JsonName(name = "payment_id")
    val paymentId: Long?,
    @field:JsonName(name = "payment_status")
    val paymentStatus: Int,
    @field:JsonName(name = "status_description")
    val statusDescription: String,
    @field:JsonName(name = "ofd_available")
    val ofdAvailable: Boolean = false,
    @field:JsonName(name = "ofd_barcode_data")
    val ofdBarcodeData: String?,
    @field:JsonName(name = "image")
    val serviceLogo: String?,
    @field:JsonName(name = "parameter_value")
    val parameter: String?,
    @field:JsonName(name = "service_name")
    val serviceName: String?,
)
