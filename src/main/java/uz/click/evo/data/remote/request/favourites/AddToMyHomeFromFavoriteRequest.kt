package uz.click.evo.data.remote.request.favourites

import uz.myid.android.sdk.zaa

/**
 * The favourite id is a String, while the home id is a Long.
 */
data class AddToMyHomeFromFavoriteRequest(
    @zaa(name = "id") val id: String = "",
    @zaa(name = "myhome_id") val myHomeId: Long = 0
)
