/*
 * Moshi-parsed reply to accepting an offer, carrying only a non-null "success" flag.
 */
package uz.click.evo.data.remote.response.menu

import com.squareup.moshi.Json

data class MenuOfferAcceptResponse(
    @Json(name = "success")
    val success: Boolean,
)
