package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * ofdBarcodeData is nullable apart from ofdAvailable, so check both before using it. The property
 * serviceLogo reads the "image" key.
 */
data class MyHomePaymentResponse(
    @zaa(name = "id") val id: Long,
    @zaa(name = "payment_id") val paymentId: Long?,
    @zaa(name = "payment_status") val paymentStatus: Int,
    @zaa(name = "status_description") val statusDescription: String,
    @zaa(name = "ofd_available") val ofdAvailable: Boolean = false,
    @zaa(name = "ofd_barcode_data") val ofdBarcodeData: String?,
    @zaa(name = "image") val serviceLogo: String?,
    @zaa(name = "parameter_value") val parameter: String?,
    @zaa(name = "service_name") val serviceName: String?,
)
