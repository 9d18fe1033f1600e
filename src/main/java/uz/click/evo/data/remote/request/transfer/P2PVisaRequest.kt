package uz.click.evo.data.remote.request.transfer

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Every field except targetId is required; targetId stays nullable and reassignable after
 * construction.
 */
data class P2PVisaRequest(
    @zaa(name = "account_id")
    val accountId: Long,

    @zaa(name = "amount")
    val amount: BigDecimal,

    @zaa(name = "card_number")
    val cardNumber: String,

    @zaa(name = "receiver_name")
    val receiverName: String,

    @zaa(name = "source")
    val source: String,

    @zaa(name = "target")
    var targetId: Long? = null
)
