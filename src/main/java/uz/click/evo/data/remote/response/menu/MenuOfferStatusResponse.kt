/*
 * Moshi-parsed offer state with nullable flags read from the "offer_exist" and "is_accepted" keys.
 */
package uz.click.evo.data.remote.response.menu

import com.squareup.moshi.Json

data class MenuOfferStatusResponse(
    @Json(name = "offer_exist")
    val isOfferExist: Boolean?,
    @Json(name = "is_accepted")
    val isOfferAccepted: Boolean?,
)
