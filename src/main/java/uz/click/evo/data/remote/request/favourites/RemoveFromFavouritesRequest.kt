/*
 * Moshi serializes the single id property under the JSON key id.
 */
package uz.click.evo.data.remote.request.favourites

import com.squareup.moshi.Json

data class RemoveFromFavouritesRequest(
    @Json(name = "id") var id: String = "",
)
