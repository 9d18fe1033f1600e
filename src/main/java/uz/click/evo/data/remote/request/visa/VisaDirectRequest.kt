package uz.click.evo.data.remote.request.visa

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Amount is a BigDecimal, so decimal digits stay exact, unlike Double.
 */
data class VisaDirectRequest(
    @zaa(name = "account_id")
    val accountId: Long = 0L,
    @zaa(name = "card_number")
    val cardNumber: String = "",
    @zaa(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "name")
    val name: String = ""
)
