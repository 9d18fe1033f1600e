/*
 * Holds Moshi-mapped flags for which card types are available, with uzcard_humo defaulting to true
 * and the rest to false.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AvailableCardTypesResponse(
    @Json(name = "uzcard_humo")
    var uzcardHumo: Boolean = true,
    @Json(name = "visa_capital")
    var visaCapital: Boolean = false,
    @Json(name = "order_card")
    var orderCard: Boolean = false,
    @Json(name = "atto")
    var atto: Boolean = false
)
