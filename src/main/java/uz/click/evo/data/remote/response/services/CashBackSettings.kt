/*
 * Holds cashback settings mapped from JSON: a type, a percent and two nullable flags that default
 * to false.
 */
package uz.click.evo.data.remote.response.services

import com.squareup.moshi.Json

data class  CashBackSettings(

    @Json(name = "type")
    var type: String = "",

    @Json(name = "percent")
    var percent: Double = 0.0,

    @Json(name = "is_click_card" )
    var isClickCard: Boolean? = false,

    @Json(name = "premium_cashback")
    var premiumCashback: Boolean? = false
)
