package uz.myid.android.sdk

/**
 * By default this asks for all invoices, starting at page 1.
 */
data class GetInvoiceListRequest(
    @field:JsonField(name = "all") val all: Boolean = true,
    @field:JsonField(name = "page_number") val pageNumber: Int = 1
)
