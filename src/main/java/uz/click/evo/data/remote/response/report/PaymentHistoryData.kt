package uz.click.evo.data.remote.response.report

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * All fields are mutable and nullable except amount, datetime and credit, which default to zero,
 * 0L and false. serviceName defaults to an empty string, yet may still be set to null.
 */
data class PaymentHistoryData(

    @zaa(name = "id")
    var id: String? = null,

    @zaa(name = "payment_id")
    var paymentId: Long? = null,

    @zaa(name = "utrnno")
    var utrnno: String? = null,

    @zaa(name = "payment_status")
    var paymentStatus: Int? = null,

    @zaa(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,

    @zaa(name = "service_name")
    var serviceName: String? = "",

    @zaa(name = "datetime")
    var datetime: Long = 0L,

    @zaa(name = "account_id")
    var accountId: Long? = null,

    @zaa(name = "image")
    var image: String? = null,

    @zaa(name = "credit")
    var credit: Boolean = false,

    @zaa(name = "card_type")
    var cardType: String? = null,

    @zaa(name = "currency")
    var currency: String? = null,

    @zaa(name = "cashback_data")
    var cashbackData: CashbackDataDetails?=null,

    @zaa(name = "short_desc")
    var shortDesc: String? = null,

)
