/*
 * Paged, filterable payments list request, serialized by Moshi under snake_case names; filters
 * default to null, dates to 0, paging to page 1 of 20 items.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class PaymentsListRequest(
    @field:Json(name = "account_id") var accountId: Long? = null,
    @field:Json(name = "card_type") var cardType: String? = null,
    @field:Json(name = "date_end") var dateEnd: Long? = 0L,
    @field:Json(name = "date_start") var dateStart: Long? = 0L,
    @field:Json(name = "is_credit") var isCredit: Boolean? = null,
    @field:Json(name = "category_id") var categoryId: Long? = null,
    @field:Json(name = "service_id") var serviceId: Long? = null,
    @field:Json(name = "page_number") var pageNumber: Int = 1,
    @field:Json(name = "page_size") var pageSize: Int = 20,
    @field:Json(name = "amount") var amount: String? = null,
)
