package uz.myid.android.sdk

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class AcceptInvoiceRequest(
    @field:t3d(name = "account_id")
    var accountId: Long = 0L,
    @field:t3d(name = "invoice_id")
    var invoiceId: String = ""
)
