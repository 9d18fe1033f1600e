/*
 * Immutable paging state for invoices, starting at page 1 with no invoices loaded.
 */
package uz.myid.android.sdk

internal data class InvoicePaging(
    val generation: Int = 0,
    val page: Int = 1,
    val reachLastPage: Boolean = false,
    val invoices: List<Any> = emptyList()
)
