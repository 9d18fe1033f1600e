package uz.myid.android.sdk

import java.math.BigDecimal

/** A transfer's sums: its commission, the cashback it earns and the total taken from the card. */
data class Breakdown(
    val commission: BigDecimal,
    val cashback: BigDecimal,
    val total: BigDecimal,
)
