/*
 * Moshi model for the result of an account transfer; every field has a default, so a missing key
 * leaves 0, false or null.
 */
package uz.click.evo.data.remote.response.transfer

import com.squareup.moshi.Json

data class TransferAccountResponse(
    @field:Json(name = "payment_id") var paymentId: Long = 0,
    @field:Json(name = "payment_status") var paymentStatus: Int = 0,
    @field:Json(name = "status_description") var paymentStatusDescription: String? = null,
    @field:Json(name = "ofd_barcode_data") var ofdBarcodeData: String? = null,
    @field:Json(name = "ofd_available") val ofdAvailable: Boolean = false

)
