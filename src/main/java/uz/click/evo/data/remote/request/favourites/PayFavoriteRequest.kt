package uz.click.evo.data.remote.request.favourites

import uz.myid.android.sdk.zaa

/**
 * Pairs a Long account id with a String favourite id; they default to 0 and empty.
 */
data class PayFavoriteRequest(
    @zaa(name = "account_id") val accountId: Long = 0,
    @zaa(name = "favorite_id") val favoriteId: String = ""
)
