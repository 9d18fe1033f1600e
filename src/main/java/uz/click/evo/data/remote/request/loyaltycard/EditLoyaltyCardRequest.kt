/*
 * Carries the same required fields as AddLoyaltyCardRequest, plus the id of the loyalty card being
 * edited.
 */
package uz.click.evo.data.remote.request.loyaltycard

import com.squareup.moshi.Json

/**
 * No field has a default, so every value must be supplied.
 */
data class EditLoyaltyCardRequest(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "code")
    val code: String,
    @Json(name = "partner_id")
    val partnerId: String
)
