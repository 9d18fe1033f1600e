package uz.myid.android.sdk

/**
 * Field names map to snake_case JSON keys through JsonName; paymentId defaults to 0 yet can still
 * be null.
 */
data class TransferCardsResponse(
    @JsonName(name = "payment_id")
    val paymentId: Long? = 0,
    @JsonName(name = "payment_status")
    val paymentStatus: Int = 0,
    @JsonName(name = "ofd_barcode_data")
    val ofdBarcodeData: String? = null,
    @JsonName(name = "ofd_available")
    val ofdAvailable: Boolean = false,
    @JsonName(name = "status_description")
    val paymentStatusDescription: String = "",
    @JsonName(name = "datetime")
    val datetime: Long? = null,
    @JsonName(name= "service_name")
    var serviceName: String? =null,
    @JsonName(name= "image")
    var image: String? =null,
    @JsonName(name = "parameter_value")
    var parameterValue : String?=null,
)
