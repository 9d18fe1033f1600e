package uz.click.evo.data.remote.request.transfer

import uz.myid.android.sdk.zaa

/**
 * invoiceId is an Int here, unlike the String used when accepting invoices.
 */
data class RejectInvoiceRequest (
    @zaa(name = "invoice_id")
    var invoiceId: Int = 0
)
