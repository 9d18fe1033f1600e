package uz.click.evo.data.remote.request.invoice

import uz.myid.android.sdk.zaa as SerializedName

/**
 * invoiceId defaults to 0 rather than null when not set.
 */
data class RejectInvoiceRequest(
    @field:SerializedName(name = "invoice_id") var invoiceId: Long = 0
)
