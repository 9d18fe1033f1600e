/*
 * Moshi reads fines, card_types and amount from JSON; amount is kept as exact BigDecimal.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class FinesResponse(
    @field:Json(name = "fines")
    val fines: List<Fines>,
    @field:Json(name = "card_types")
    val cardTypes: List<String>,
    @field:Json(name = "amount")
    val amount: BigDecimal,
)
