/*
 * Moshi-mapped flags saying which card kinds are on offer.
 */
package uz.click.evo.data.remote.response.cards

import com.squareup.moshi.Json

data class AvailableCardTypesResponse(
    @field:Json(name = "uzcard_humo") var uzcardHumo: Boolean = true,
    @field:Json(name = "visa_capital") var visaCapital: Boolean = false,
    @field:Json(name = "order_card") var orderCard: Boolean = false,
    @field:Json(name = "atto") var atto: Boolean = false
)
