package uz.click.evo.data.remote.request.favourites

import uz.myid.android.sdk.zaa

/**
 * Takes only a page; pageNumber falls back to 0 when not given.
 */
data class GetFavouritesListRequest(
    @zaa(name = "page_number") var pageNumber: Int = 0
)
