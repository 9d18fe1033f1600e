package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.myhome.MyHomeEntity

/**
 * The repository of the user's homes (My Home). Only the members that the favourites list,
 * the payment's home selector and the main page's my-home widget call stand here.
 */
interface HomeDao2 {
    /** Adds the favourite to the home as one of its accounts. */
    suspend fun setFavouriteState(myHomeId: Long, favouriteId: String)

    /** The stored homes, in their order. */
    fun observeHomes(): Flow<List<MyHomeEntity>>

    /** Loads the homes from the server and stores them in place of the old ones. */
    suspend fun fetchHomes()

    /** Adds a home with the given title on the server (the main page's my-home widget). */
    suspend fun addHome(homeTitle: String)
}
