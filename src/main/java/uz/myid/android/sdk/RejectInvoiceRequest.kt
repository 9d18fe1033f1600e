/*
 * Request body serialized by Moshi that carries the invoice id under the JSON key invoice_id,
 * which defaults to 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class RejectInvoiceRequest(
    @Json(name = "invoice_id")
    var invoiceId: Long = 0,
)
