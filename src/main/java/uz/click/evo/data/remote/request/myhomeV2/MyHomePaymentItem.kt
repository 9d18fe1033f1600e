package uz.click.evo.data.remote.request.myhomeV2

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * BigDecimal keeps amounts exact: 0.1 + 0.2 equals 0.3, unlike Double.
 */
data class MyHomePaymentItem(
    @zaa(name = "id")
    val id: Long,
    @zaa(name = "amount")
    val amount: BigDecimal
)
