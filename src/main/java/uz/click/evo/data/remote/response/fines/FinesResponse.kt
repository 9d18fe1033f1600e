/*
 * Groups the fines list, the card type strings and an amount, which is kept as BigDecimal so
 * decimals stay exact.
 */
package uz.click.evo.data.remote.response.fines

import java.math.BigDecimal

import com.squareup.moshi.Json

data class FinesResponse(
    @Json(name = "fines")
    val fines: List<Fines>,
    @Json(name = "card_types")
    val cardTypes: List<String>,
    @Json(name = "amount")
    val amount: BigDecimal

)
