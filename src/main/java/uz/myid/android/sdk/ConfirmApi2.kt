package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

/**
 * The favourite menu services (the view models hold it as favoriteMenuV2Repository); the
 * members its built callers use.
 */
interface ConfirmApi2 {
    /** Loads the favourites from the server and replaces the stored ones. */
    suspend fun syncFavorites()

    /**
     * Loads the favourites with the services they name (BasePresenter's refresh of the favourites
     * widget): the favourites are ids joined with the menu, so the menu is loaded too.
     */
    suspend fun refresh()

    /** Starts an edit of the favourites from the stored ones (the mini apps' settings). */
    fun warmUp()

    /** The favourite services in their order, with the edit's changes, again on each change. */
    fun observeServices(): Flow<List<MenuServiceV2Entity>>

    /** The favourites' ids, with the edit's changes. */
    fun observeFavoriteIds(): Flow<Set<String>>

    /** Adds the service to the edited favourites, at the end. */
    suspend fun saveFavorite(id: String)

    /** Moves the favourite [fromId] to the place of [toId] in the edit. */
    fun reorderFavorites(fromId: String, toId: String)

    /** Takes the service out of the edited favourites. */
    fun remove(id: String)

    /** Sends the favourites in this order to the server and stores them; the edit ends. */
    suspend fun saveFavoritesOrder(idList: List<String>)

    /** Drops the edit's unsaved changes. */
    fun clear()
}
