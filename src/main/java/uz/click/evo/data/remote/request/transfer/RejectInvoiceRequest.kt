/*
 * Moshi request body that names an invoice by an Int id, unlike the String id in
 * AcceptInvoiceRequest.
 */
package uz.click.evo.data.remote.request.transfer

import com.squareup.moshi.Json

data class RejectInvoiceRequest (
    @Json(name = "invoice_id")
    var invoiceId: Int = 0
)
