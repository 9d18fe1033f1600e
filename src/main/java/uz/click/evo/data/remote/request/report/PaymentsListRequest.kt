package uz.click.evo.data.remote.request.report

import uz.myid.android.sdk.zaa

/**
 * Optional filters default to null, but both dates default to 0. Paging starts at page 1, 20 items
 * each.
 */
data class PaymentsListRequest(
    @zaa(name = "account_id") var accountId: Long? = null,
    @zaa(name = "card_type") var cardType: String? = null,
    @zaa(name = "date_end") var dateEnd: Long? = 0,
    @zaa(name = "date_start") var dateStart: Long? = 0,
    @zaa(name = "is_credit") var isCredit: Boolean? = null,
    @zaa(name = "category_id") var categoryId: Long? = null,
    @zaa(name = "service_id") var serviceId: Long? = null,
    @zaa(name = "page_number") var pageNumber: Int = 1,
    @zaa(name = "page_size") var pageSize: Int = 20
)
