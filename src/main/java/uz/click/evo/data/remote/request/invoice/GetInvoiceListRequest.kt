/*
 * Body requesting one page of the invoice list, page 0 by default.
 */
package uz.click.evo.data.remote.request.invoice

import com.squareup.moshi.Json

data class GetInvoiceListRequest(
    @field:Json(name = "page_number") var pageNumber: Int = 0
)
