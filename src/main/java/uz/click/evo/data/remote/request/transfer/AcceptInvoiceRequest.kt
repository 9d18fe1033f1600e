/*
 * Moshi request body naming an invoice by its String id, the account, and an optional accept_code.
 */
package uz.click.evo.data.remote.request.transfer

import com.squareup.moshi.Json

data class AcceptInvoiceRequest (
    @Json(name = "accept_code")
    var acceptCode: String? = null,

    @Json(name = "account_id")
    var accountId: Long = 0L,

    @Json(name = "invoice_id")
    var invoiceId: String = ""
)
