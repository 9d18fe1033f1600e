/*
 * Holds the server's reply to a confirmed home payment, parsed by Moshi, with each property bound
 * to its snake_case JSON key by a field Json annotation.
 */
package uz.click.evo.data.remote.response.myhomepayments

import com.squareup.moshi.Json

/**
 * id, payment_status, status_description and datetime have no default, so the JSON must supply
 * them; missing optional keys leave ofdAvailable false and the nullable vars null.
 */
data class MyHomePaymentConfirm(

    @field:Json(name = "id")
    val id: Long,

    @field:Json(name = "payment_id")
    val paymentId: Long?,

    @field:Json(name = "payment_status")
    val paymentStatus: Int,

    @field:Json(name = "status_description")
    val paymentStatusDescription: String,

    @field:Json(name = "ofd_barcode_data")
    var ofdBarcodeData: String? = null,

    @field:Json(name = "ofd_available")
    val ofdAvailable: Boolean = false,

    @field:Json(name = "service_name")
    var serviceName: String? = null,

    @field:Json(name = "image")
    var image: String? = null,

    @field:Json(name = "parameter_value")
    var parameterValue: String? = null,

    @field:Json(name = "datetime")
    val datetime: Long,

    @field:Json(name = "ad_url")
    var adUrl: String? = null,

    @field:Json(name = "ad_image")
    var adImage: String? = null,

    @field:Json(name = "analytics_variable")
    var analyticsVariable: String? = null,

    @field:Json(name = "analytics_view_variable")
    var analyticsViewVariable: String? = null

)
