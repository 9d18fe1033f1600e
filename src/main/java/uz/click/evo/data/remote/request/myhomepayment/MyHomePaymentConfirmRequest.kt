package uz.click.evo.data.remote.request.myhomepayment

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Plain class, so no value equality or copy; amount defaults to null.
 */
class MyHomePaymentConfirmRequest(
    @zaa(name = "myhome_id")
    val myHomeId: Long,
    @zaa(name = "account_id")
    val accountId: Long,
    @zaa(name = "payment_list")
    val paymentList: List<Long>,
    @zaa(name = "amount")
    val amount: BigDecimal? = null
)
