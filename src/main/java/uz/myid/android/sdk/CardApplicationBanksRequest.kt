/*
 * Moshi request body carrying a card type plus region and city ids under snake_case JSON keys.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class CardApplicationBanksRequest(
    @field:Json(name = "card_type")
    var cardType: String = "",

    @field:Json(name = "region")
    var region: Long = 0L,

    @field:Json(name = "city")
    var city: Long = 0L,
)
