/*
 * Body to reject an invoice, sending only its id, which defaults to 0.
 */
package uz.click.evo.data.remote.request.invoice

import com.squareup.moshi.Json

data class RejectInvoiceRequest(
    @field:Json(name = "invoice_id") var invoiceId: Long = 0
)
