/*
 * Carries the reply to accepting an invoice; Moshi maps the snake_case JSON keys onto these
 * mutable properties.
 */
package uz.click.evo.data.remote.response.transfer

import com.squareup.moshi.Json

data class AcceptInvoiceResponse(
    @field:Json(name = "payment_id")
    var paymentId: String = "",
    @field:Json(name = "payment_status")
    var paymentStatus: Int = 0,
    @field:Json(name = "status_description")
    var statusDescription: String = ""
)
