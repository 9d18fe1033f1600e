package uz.click.evo.data.remote.request.favourites

import uz.myid.android.sdk.zaa

/**
 * Has the same id-and-version shape as the report request, but the id here is a String.
 */
data class GetFavouriteDataRequest(
    @zaa(name = "id") var id: String = "",
    @zaa(name = "api_version") var apiVersion: Int = 1
)
