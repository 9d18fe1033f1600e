/*
 * Serializes only the id of the loyalty card to remove, under the JSON key "id".
 */
package uz.click.evo.data.remote.request.loyaltycard

import com.squareup.moshi.Json

data class RemoveLoyaltyCardRequest(
    @Json(name = "id")
    val id: String
)
