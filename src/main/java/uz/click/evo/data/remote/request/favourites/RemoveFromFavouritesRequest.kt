package uz.click.evo.data.remote.request.favourites

import uz.myid.android.sdk.zaa

/**
 * The id defaults to an empty string, so the caller must supply the real one.
 */
data class RemoveFromFavouritesRequest(
    @zaa(name = "id") var id: String = "",
)
