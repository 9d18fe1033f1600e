package uz.click.evo.data.remote.request.transfer

import uz.myid.android.sdk.zaa

/**
 * invoiceId is a String here, and both fields are mutable after construction.
 */
data class AcceptInvoiceRequest (
    @zaa(name = "account_id")
    var accountId: Long = 0L,

    @zaa(name = "invoice_id")
    var invoiceId: String = ""
)
