package uz.click.evo.data.remote.response.myhomepayments

import uz.myid.android.sdk.zaa

/**
 * Only id, paymentStatus, paymentStatusDescription and datetime lack defaults. The var fields can
 * be reassigned after construction, which changes equals and hashCode, so don't mutate instances
 * held in hash-based collections.
 */
data class MyHomePaymentConfirm(

    @field:zaa(name = "id")
    val id: Long,

    @field:zaa(name = "payment_id")
    val paymentId: Long?,

    @field:zaa(name = "payment_status")
    val paymentStatus: Int,

    @field:zaa(name = "status_description")
    val paymentStatusDescription: String,

    @field:zaa(name = "ofd_barcode_data")
    var ofdBarcodeData: String? = null,

    @field:zaa(name = "ofd_available")
    val ofdAvailable: Boolean = false,

    @field:zaa(name = "service_name")
    var serviceName: String? = null,

    @field:zaa(name = "image")
    var image: String? = null,

    @field:zaa(name = "parameter_value")
    var parameterValue: String? = null,

    @field:zaa(name = "datetime")
    val datetime: Long,

    @field:zaa(name = "ad_url")
    var adUrl: String? = null,

    @field:zaa(name = "ad_image")
    var adImage: String? = null,

    @field:zaa(name = "analytics_variable")
    var analyticsVariable: String? = null,

    @field:zaa(name = "analytics_view_variable")
    var analyticsViewVariable: String? = null

)
