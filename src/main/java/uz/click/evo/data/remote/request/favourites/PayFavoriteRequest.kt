/*
 * Moshi maps these properties to account_id and favorite_id, and accountId defaults to 0.
 */
package uz.click.evo.data.remote.request.favourites

import com.squareup.moshi.Json

data class PayFavoriteRequest(
    @Json(name = "account_id") val accountId: Long = 0,
    @Json(name = "favorite_id") val favoriteId: String = ""
)
