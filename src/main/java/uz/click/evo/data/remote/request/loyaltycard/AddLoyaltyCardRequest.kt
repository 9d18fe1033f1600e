/*
 * Carries the title, code and partner id that Moshi serializes as the body for adding a loyalty
 * card.
 */
package uz.click.evo.data.remote.request.loyaltycard

import com.squareup.moshi.Json

/**
 * partnerId is written under the snake_case JSON key partner_id.
 */
data class AddLoyaltyCardRequest(
    @Json(name = "title")
    val title: String,
    @Json(name = "code")
    val code: String,
    @Json(name = "partner_id")
    val partnerId: String
)
