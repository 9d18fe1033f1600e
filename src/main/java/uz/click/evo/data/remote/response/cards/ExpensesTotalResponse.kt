/*
 * Carries one expense total as a BigDecimal read from JSON, zero by default.
 */
package uz.click.evo.data.remote.response.cards

import java.math.BigDecimal

import com.squareup.moshi.Json

data class ExpensesTotalResponse(
    @Json(name = "expense") var expense: BigDecimal = BigDecimal.ZERO
)
