/*
 * Moshi maps pageNumber to the page_number key, which defaults to 0.
 */
package uz.click.evo.data.remote.request.favourites

import com.squareup.moshi.Json

data class GetFavouritesListRequest(
    @Json(name = "page_number") var pageNumber: Int = 0
)
