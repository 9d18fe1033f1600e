package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Amount is a BigDecimal, so it keeps exact decimal digits that a Double could round.
 */
data class FinesResponse(
    @field:JsonName(name = "fines")
    val fines: List<Fines>,
    @field:JsonName(name = "card_types")
    val cardTypes: List<String>,
    @field:JsonName(name = "amount")
    val amount: BigDecimal,
)
