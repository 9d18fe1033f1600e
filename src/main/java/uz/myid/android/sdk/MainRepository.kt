package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * The main screens' refresh source: each emission asks the screens holding main data (menu
 * counts, promos, favourites) to load it again.
 */
interface MainRepository {
    fun refreshFlow(): Flow<Unit>
}
