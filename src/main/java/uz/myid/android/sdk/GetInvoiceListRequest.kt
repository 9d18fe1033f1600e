/*
 * JSON request with keys all and page_number, defaulting to true and 1.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GetInvoiceListRequest(
    @field:Json(name = "all") val all: Boolean = true,
    @field:Json(name = "page_number") val pageNumber: Int = 1
)
