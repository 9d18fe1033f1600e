/*
 * Moshi maps apiVersion to the api_version key, which defaults to 1.
 */
package uz.click.evo.data.remote.request.favourites

import com.squareup.moshi.Json

data class GetFavouriteDataRequest(
    @Json(name = "id") var id: String = "",
    @Json(name = "api_version") var apiVersion: Int = 1
)
