package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * The main screens' refresh source: each emission asks the screens holding main data (menu
 * counts, promos, favourites) to load it again.
 */
interface MainRepository {
    fun refreshFlow(): Flow<Unit>

    /** Asks the screens holding main data to load it again (an emission of refreshFlow). */
    suspend fun loadMainData()

    /** Reloads the main page's cached data (the cards) from the server. */
    suspend fun refreshMainCache()
}
