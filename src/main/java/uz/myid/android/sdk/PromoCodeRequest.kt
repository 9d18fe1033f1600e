/*
 * A request body that Moshi serializes with the promo code under "code".
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class PromoCodeRequest(
    @field:Json(name = "code")
    val promoCode: String
)
