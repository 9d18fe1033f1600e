package uz.click.evo.data.remote.response.fines

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * Amount is a BigDecimal, so it keeps exact decimal values without floating-point rounding.
 */
data class FinesResponse(
    @zaa(name = "fines")
    val fines: List<Fines>,
    @zaa(name = "card_types")
    val cardTypes: List<String>,
    @zaa(name = "amount")
    val amount: BigDecimal

)
