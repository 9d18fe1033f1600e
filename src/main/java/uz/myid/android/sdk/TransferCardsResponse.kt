package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Field names map to snake_case JSON keys through Json; paymentId defaults to 0 yet can still
 * be null.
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
    @Json(name= "service_name")
    var serviceName: String? =null,
    @Json(name= "image")
    var image: String? =null,
    @Json(name = "parameter_value")
    var parameterValue : String?=null,
)
