package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every property except cardTypes has a default, so cardTypes must always be supplied. Status
 * starts at -1 rather than 0, and accountId is the only nullable field.
 */
data class AutoPaymentResponse(
    @field:JsonKey(name = "id") var id: Long = 0L,
    @field:JsonKey(name = "autopay_type") var autoPayType: Int = 0,
    @field:JsonKey(name = "service_id") var serviceId: Long = 0L,
    @field:JsonKey(name = "datetime") var datetime: Long = 0L,
    @field:JsonKey(name = "amount") var amount: BigDecimal = BigDecimal.ZERO,
    @field:JsonKey(name = "value") var value: String = "",
    @field:JsonKey(name = "account_id") var accountId: Long? = null,
    @field:JsonKey(name = "name") var name: String = "",
    @field:JsonKey(name = "status") var status: Int = -1,
    @field:JsonKey(name = "image") var image: String = "",
    @field:JsonKey(name = "card_types") var cardTypes: List<String>,
    @field:JsonKey(name = "status_text") var statusText: String = "",
    @field:JsonKey(name = "description") var description: String = ""
)
