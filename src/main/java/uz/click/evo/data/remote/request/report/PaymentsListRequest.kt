/*
 * Carries the filters and paging for a list of payments, serialized by Moshi under the snake_case
 * JSON names given.
 */
package uz.click.evo.data.remote.request.report

import com.squareup.moshi.Json

/**
 * Paging defaults to the first page of 20 rows, and both date bounds default to 0 rather than
 * null.
 */
data class PaymentsListRequest(
    @Json(name = "account_id") var accountId: Long? = null,
    @Json(name = "card_type") var cardType: String? = null,
    @Json(name = "date_end") var dateEnd: Long? = 0,
    @Json(name = "date_start") var dateStart: Long? = 0,
    @Json(name = "is_credit") var isCredit: Boolean? = null,
    @Json(name = "category_id") var categoryId: Long? = null,
    @Json(name = "service_id") var serviceId: Long? = null,
    @Json(name = "page_number") var pageNumber: Int = 1,
    @Json(name = "page_size") var pageSize: Int = 20
)
