/*
 * Cashback settings parsed by Moshi, with each field taken from the JSON key in its annotation.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class CashBackSettings(
    @field:Json(name = "type")
    var type: String = "",
    @field:Json(name = "percent")
    var percent: Double = 0.0,
    @field:Json(name = "is_click_card")
    var isClickCard: Boolean? = false,
    @field:Json(name = "premium_cashback")
    var premiumCashback: Boolean? = false
)
