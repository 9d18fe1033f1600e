/*
 * Body to accept an invoice, sending its id and an account id, both defaulting to 0.
 */
package uz.click.evo.data.remote.request.invoice

import com.squareup.moshi.Json

data class AcceptInvoiceRequest(
    @field:Json(name = "invoice_id") var invoiceId: Long = 0,
    @field:Json(name = "account_id") var accountId: Long = 0
)
