package uz.click.evo.data.remote.request.invoice

import uz.myid.android.sdk.zaa as SerializedName

/**
 * Both ids default to 0 rather than null, so an unset id stays 0.
 */
data class AcceptInvoiceRequest(
    @field:SerializedName(name = "invoice_id") var invoiceId: Long = 0,
    @field:SerializedName(name = "account_id") var accountId: Long = 0
)
