/*
 * Moshi JSON body holding a card's title, code and partner_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AddLoyaltyCardRequest(
    @Json(name = "title")
    val title: String,

    @Json(name = "code")
    val code: String,

    @Json(name = "partner_id")
    val partnerId: String,
)
