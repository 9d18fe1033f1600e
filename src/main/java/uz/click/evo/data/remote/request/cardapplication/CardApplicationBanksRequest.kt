/*
 * Moshi request body with mutable card type, region and city fields; every field has a default, so
 * a no-argument instance is possible.
 */
package uz.click.evo.data.remote.request.cardapplication

import com.squareup.moshi.Json

data class CardApplicationBanksRequest (
    @Json(name = "card_type") var cardType: String = "",
    @Json(name = "region") var region: Long = 0,
    @Json(name = "city") var city: Long = 0,

)
