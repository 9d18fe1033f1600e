/*
 * Backs a favourites screen. Favourites are fetched page by page from FavouritesRepository into
 * the shared pageItems list, which is then published through favouritesList. One-shot events
 * report emptiness, removals, messages and widget-slot saves. loadFirstPage resets paging and
 * replaces the list only when the fresh first page differs. loadNextPage appends further pages and
 * keeps a trailing null as a "more may follow" marker. removeFavourite deletes remotely, then
 * locally, then from pageItems.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

import uz.click.evo.data.local.pref.legacy.ServiceWidgetAppStorageLegacy

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.repository.FavouritesRepository

class FavouritesViewModel2(
    private val favouritesRepository: FavouritesRepository,
    private val serviceWidgetAppStorage: ServiceWidgetAppStorageLegacy,
    private val myHomeRepository: HomeDao2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    /**
     * Holds the current next-page load. loadNextPage checks it to decide whether to advance page,
     * and cancels it when a newer load starts.
     */
    private var loadJob: Job? = null
    val favouritesList: StateLiveData<ArrayList<Favourites?>> = StateLiveData()
    /**
     * This same instance is assigned to favouritesList, so observers see this list and any later
     * in-place changes to it.
     */
    val pageItems: ArrayList<Favourites?> = ArrayList()

    val loadingState = StateLiveData<Boolean>()
    var page: Int = 1
        private set

    val removedPosition: SingleLiveEvent<Int> = SingleLiveEvent()

    val emptyState = SingleLiveEvent<Boolean>()
    val successState = SingleLiveEvent<Boolean>()
    val messageEvent = SingleLiveEvent<String>()
    fun markFavourite(name: String, serviceId: Long, message: String) {
        scope.launch {
            myHomeRepository.setFavouriteState(serviceId, name)
            messageEvent.value = message
        }
    }

    /**
     * Returns early on an empty or unset list. Otherwise it deletes the item at position on the
     * server before dropping it locally and from pageItems, then reports emptiness and the removed
     * index.
     */
    fun removeFavourite(position: Int) {
        if ((favouritesList.value?.size ?: 0) <= 0) return
        scope.launch {
            val id = favouritesList.value?.get(position)?.id ?: return@launch
            favouritesRepository.deleteFavourite(id).await()
            val token = pageItems[position]?.id ?: ""
            favouritesRepository.deleteFromLocal(token)
            pageItems.removeAt(position)
            emptyState.value = pageItems.isEmpty()
            removedPosition.value = position
        }
    }

    /**
     * Invoked through invokeOnCompletion, so it runs once the first-page load ends, whether
     * normally, by failure or by cancellation, and it always clears loadingState.
     */
    private val onLoadFailed: (Boolean, Throwable?) -> Unit = { sendAnalytics, _ ->
        loadingState.value = false
        if (sendAnalytics) {
            analyticsManager.logEvent(FavouritesLoadFailedEvent(pageItems.size))
        }
    }

    fun loadFirstPage(sendAnalytics: Boolean = false) {
        page = 1
        scope.launch {
            loadingState.value = true
            val list = favouritesRepository.getFavourites(page).await()

            emptyState.value = list.isEmpty()
            withContext(Dispatchers.Main) {
                val items = ArrayList(list)
                // pageItems is rebuilt only when hashMismatch reports a difference, so an
                // unchanged first page does not re-post favouritesList.
                if (items.hashMismatch(pageItems)) {
                    pageItems.clear()
                    pageItems.addAll(items)
                    // A trailing null marks that a further page may follow.
                    if (pageItems.size == 20) {
                        pageItems.add(null)
                    }
                    favouritesList.value = pageItems
                }
            }
        }.invokeOnCompletion {
            onLoadFailed(sendAnalytics, it)
        }
    }

    fun loadNextPage() {
        loadingState.value = true
        // Example: with page at 1, a call advances it to 2. A second call while that load is
        // active keeps 2 and restarts the same page. A failure other than cancellation then puts
        // it back to 1.
        if (loadJob?.isActive != true) page++

        loadJob?.cancel()
        // Cancelling the previous job keeps only the newest next-page load running. The page
        // counter is not advanced again while an earlier load is still pending, and a failed load
        // gives its page back.
        loadJob = scope.launch {
            val list = try {
                favouritesRepository.getFavourites(page).await()
            } catch (e: Exception) {
                if (e !is CancellationException) {
                    loadingState.value = false
                    page--
                }
                throw e
            }
            withContext(Dispatchers.Main) {
                // Drops the last element, expected to be the trailing null marker. Example: after
                // a full first page, pageItems holds 20 items plus null; removing the null and
                // adding a 5-item page gives 25 entries with no new marker.
                if (pageItems.isNotEmpty()) {
                    pageItems.removeAt(pageItems.size - 1)
                }
                pageItems.addAll(list)
                if (list.size == 20) {
                    pageItems.add(null)
                }
                favouritesList.value = pageItems
            }
            // Reached only on normal completion. A cancelled load leaves loadingState to the
            // load that replaced it.
            loadingState.value = false
        }
    }

    /**
     * Each read builds a new ArrayList from the repository's locally stored favourites, so
     * changing it does not touch pageItems.
     */
    val favouritesSnapshot: ArrayList<Favourites?>
        get() = ArrayList(favouritesRepository.getFavouritesListLocal())

    fun reportScreenView() {
        analyticsManager.logEvent(ScreenViewEvent)
    }

    /**
     * Saves the favourite into the widget slot that matches actionKey. An unknown key saves
     * nothing but still emits successState.
     */
    fun handleAction(favourites: Favourites, actionKey: String) {
        when (ItemCount.findByAction(actionKey)) {
            ItemCount.ITEM_ONE -> serviceWidgetAppStorage.setFirstItem(favourites)
            ItemCount.ITEM_TWO -> serviceWidgetAppStorage.setTwoItem(favourites)
            ItemCount.ITEM_THREE -> serviceWidgetAppStorage.setThreeItem(favourites)
            ItemCount.ITEM_FOUR -> serviceWidgetAppStorage.setFourItem(favourites)
            else -> Unit
        }
        successState.value = true
    }

    fun trackAction(from: FavoriteType, action: FavoriteAction, serviceId: Long) {
        analyticsManager.logEvent(FavoritesPopupClick(from, action, serviceId, null))
    }
}
