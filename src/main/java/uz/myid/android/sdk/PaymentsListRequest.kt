package uz.myid.android.sdk

data class PaymentsListRequest(
    @field:JsonField(name = "account_id") var accountId: Long? = null,
    @field:JsonField(name = "card_type") var cardType: String? = null,
    @field:JsonField(name = "date_end") var dateEnd: Long? = 0L,
    @field:JsonField(name = "date_start") var dateStart: Long? = 0L,
    @field:JsonField(name = "is_credit") var isCredit: Boolean? = null,
    @field:JsonField(name = "category_id") var categoryId: Long? = null,
    @field:JsonField(name = "service_id") var serviceId: Long? = null,
    @field:JsonField(name = "page_number") var pageNumber: Int = 1,
    @field:JsonField(name = "page_size") var pageSize: Int = 20,
    @field:JsonField(name = "amount") var amount: String? = null,
)
