/*
 * Moshi model for the result of a card-to-card transfer; its fields are read-only, and the
 * description defaults to empty rather than null.
 */
package uz.click.evo.data.remote.response.transfer

import com.squareup.moshi.Json

data class TransferBetweenCardsResponse(
    @field:Json(name = "payment_id") val paymentId: Long? = 0,
    @field:Json(name = "payment_status") val paymentStatus: Int = 0,
    @field:Json(name = "ofd_barcode_data") val ofdBarcodeData: String? = null,
    @field:Json(name = "ofd_available") val ofdAvailable: Boolean = false,
    @field:Json(name = "status_description") val paymentStatusDescription: String =  "",
    @field:Json(name = "datetime") val datetime: Long? = null

)
