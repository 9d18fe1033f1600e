package uz.click.evo.data.remote.response.myhome

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * Payment date and amount may be null; BigDecimal keeps amounts exact.
 */
data class MyHome(
    @field:zaa(name = "id")
    var id: Long,
    @field:zaa(name = "name")
    var name: String,
    @field:zaa(name = "payment_date")
    var paymentDate: Long?,
    @field:zaa(name = "payment_amount")
    var paymentAmount: BigDecimal?,
)
