package uz.click.evo.data.remote.request.invoice

import uz.myid.android.sdk.zaa as SerializedName

/**
 * pageNumber defaults to 0 when no page is given.
 */
data class GetInvoiceListRequest(
    @field:SerializedName(name = "page_number") var pageNumber: Int = 0
)
