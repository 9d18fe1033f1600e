package uz.click.evo.data.remote.response.myhomepayments

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * parameter defaults to empty; amount and balance stay null when absent.
 */
data class PaymentData(
    @zaa(name = "parameter")
    var parameter: String = "",

    @zaa(name = "amount")
    var amount: BigDecimal? = null,

    @zaa(name = "balance")
    var balance: BigDecimal? = null

)
