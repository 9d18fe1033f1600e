package uz.myid.android.sdk

/**
 * invoiceId defaults to 0 and is sent under the key "invoice_id".
 */
data class RejectInvoiceRequest(
    @ApiField(name = "invoice_id")
    var invoiceId: Long = 0,
)
