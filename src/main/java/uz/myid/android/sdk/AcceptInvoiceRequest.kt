/*
 * Moshi-mapped request body that pairs an account id with an invoice id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AcceptInvoiceRequest(
    @field:Json(name = "account_id")
    var accountId: Long = 0L,
    @field:Json(name = "invoice_id")
    var invoiceId: String = ""
)
