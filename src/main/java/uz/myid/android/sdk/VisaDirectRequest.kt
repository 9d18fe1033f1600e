package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every field has a default, so a no-argument instance can be built; BigDecimal keeps the amount
 * exact.
 */
data class VisaDirectRequest(

    @t3d(name = "account_id")
    val accountId: Long = 0L,

    @t3d(name = "card_number")
    val cardNumber: String = "",

    @t3d(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,

    @t3d(name = "name")
    val name: String = "",
)
