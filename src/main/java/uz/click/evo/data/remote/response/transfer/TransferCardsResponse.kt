package uz.click.evo.data.remote.response.transfer

import uz.myid.android.sdk.zaa

/**
 * paymentId may be null or 0, and paymentStatusDescription reads status_description, not
 * payment_status_description. The last four fields are mutable.
 */
data class TransferCardsResponse(
    @zaa(name = "payment_id")
    val paymentId: Long? = 0,
    @zaa(name = "payment_status")
    val paymentStatus: Int = 0,
    @zaa(name = "ofd_barcode_data")
    val ofdBarcodeData: String? = null,
    @zaa(name = "ofd_available")
    val ofdAvailable: Boolean = false,
    @zaa(name = "status_description")
    val paymentStatusDescription: String = "",
    @zaa(name = "datetime")
    val datetime: Long? = null,
    @zaa(name = "service_name")
    var serviceName: String? = null,
    @zaa(name = "image")
    var image: String? = null,
    @zaa(name = "parameter_value")
    var parameterValue: String? = null,
)
