package uz.click.evo.data.remote.response.autopayment

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Every field except cardTypes has a default, so cardTypes must be passed when constructing.
 * status defaults to -1, not 0, when unset.
 */
data class AutoPaymentResponse(
    @zaa(name = "id")
    var id: Long = 0,

    @zaa(name = "autopay_type")
    var autoPayType: Int = 0,

    @zaa(name = "service_id")
    var serviceId: Long = 0,

    @zaa(name = "datetime")
    var datetime: Long = 0,

    @zaa(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,

    @zaa(name = "value")
    var value: String = "",

    @zaa(name = "account_id")
    var accountId: Long? = null,

    @zaa(name = "name")
    var name: String = "",

    @zaa(name = "status")
    var status: Int = -1,

    @zaa(name = "image")
    var image: String = "",

    @zaa(name = "card_types")
    var cardTypes: List<String>,

    @zaa(name = "status_text")
    var statusText: String = "",

    @zaa(name = "description")
    var description: String = ""
)
