/*
 * Moshi maps myHomeId to the myhome_id key, while id keeps its name.
 */
package uz.click.evo.data.remote.request.favourites

import com.squareup.moshi.Json

data class AddToMyHomeFromFavoriteRequest(
    @Json(name = "id") val id: String = "",
    @Json(name = "myhome_id") val myHomeId: Long = 0
)
