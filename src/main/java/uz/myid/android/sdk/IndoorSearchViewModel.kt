/*
 * Drives a paged list of indoor services in resultsLiveData, switching between a nearby list when
 * the query is empty and a text search otherwise. Every request goes through
 * indoorRepository.getIndoorServices with the current locationLiveData value and a page number. A
 * full page of PAGE_SIZE items gets a trailing plain Any() placeholder that marks that more can be
 * loaded. Three jobs keep requests apart: refreshJob for nearby reloads, searchJob for the first
 * search page and pagingJob for later pages. A new request cancels the earlier one of its kind,
 * and searchJob is cleared only when a first search page finishes.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import uz.click.evo.data.repository.IndoorRepository
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.remote.request.indoor.Location as GeoLocation
import kotlinx.coroutines.rx2.await

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IndoorSearchViewModel(
    private val indoorRepository: IndoorRepository,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    companion object {
        // A page of this size means more results may follow
        private const val PAGE_SIZE = 20
    }

    /**
     * Holds nearby or search items, possibly ending in the placeholder, or a single EqualByType
     * when a search found nothing.
     */
    val resultsLiveData = StateLiveData<List<Any>>()
    val locationLiveData = StateLiveData<GeoLocation?>()
    val regularItemLiveData = LiveEvent<IndoorService?>()
    val maintenanceLiveData = LiveEvent<Boolean?>()
    val qrItemLiveData = LiveEvent<IndoorService?>()
    val versionedItemLiveData = LiveEvent<IndoorService?>()
    private var searchJob: Job? = null
    private var refreshJob: Job? = null
    private var pagingJob: Job? = null
    private var searchPage = 1
    private var nearbyPage = 0
    val query: String get() = searchQuery
    private var searchQuery = ""
    /**
     * The nearby list is cached apart from search results, so clearing the query restores it
     * without a request.
     */
    private val nearbyItems = arrayListOf<Any>()
    private val searchItems = mutableListOf<Any>()
    override val repository: SystemInteractor get() = systemInteractor

    fun postItem(item: IndoorService) {
        // Maintenance wins over everything, so an item that is under maintenance and also
        // versioned posts only true to maintenanceLiveData.
        if (item.maintenance) {
            maintenanceLiveData.value = true
        } else if (item.version != null && !item.qrOnly) {
            versionedItemLiveData.value = item
        } else {
            regularItemLiveData.value = item
        }
    }

    fun reloadNearby() {
        // The nearby list restarts from page 1.
        nearbyPage = 1
        // Cancelling first keeps an older response from overwriting the reloaded page.
        refreshJob?.cancel()
        refreshJob = scope.launch {
            val list = indoorRepository.getIndoorServices(
                location = locationLiveData.value,
                page = nearbyPage
            ).await()
            showFirstNearbyPage(list)
        }
    }

    private fun showFirstNearbyPage(list: List<Any>) {
        // Callers pass page-1 results, so the page counter is reset here as well.
        nearbyPage = 1
        nearbyItems.clear()
        nearbyItems.addAll(list)
        if (list.size == PAGE_SIZE) {
            // Trailing placeholder item marks that another page can be loaded
            nearbyItems.add(Any())
        }
        // Posting a copy keeps later changes to nearbyItems out of the value already observed.
        resultsLiveData.value = nearbyItems.toList()
    }


    fun loadMore() {
        // A query of one or two characters is non-empty, so it takes the search path even though
        // no search ran for it.
        if (searchQuery.isEmpty()) {
            loadMoreNearby()
        } else {
            loadMoreSearch()
        }
    }

    private fun loadMoreNearby() {
        // nearbyPage is updated only after the response arrives, so a failed or cancelled request
        // leaves it unchanged and the next call asks for the same page.
        val page = nearbyPage + 1
        pagingJob?.cancel()
        pagingJob = scope.launch {
            val list = indoorRepository.getIndoorServices(
                location = locationLiveData.value,
                page = page
            ).await()
            nearbyPage = page

            if (nearbyItems.isNotEmpty()) {
                // The last item is taken as the placeholder left by the previous full page and is
                // replaced by the new results.
                nearbyItems.removeAt(nearbyItems.size - 1)
            }
            nearbyItems.addAll(list)
            if (list.size == PAGE_SIZE) {
                nearbyItems.add(Any())
            }
            resultsLiveData.value = nearbyItems.toList()
        }
    }

    private fun loadMoreSearch() {
        // While the first search page is still loading, further pages are not requested.
        if (searchJob != null) return
        searchPage++
        pagingJob?.cancel()
        pagingJob = scope.launch {
            val list = indoorRepository.getIndoorServices(
                location = locationLiveData.value,
                searchText = searchQuery,
                page = searchPage
            ).await()

            // searchItems ends in the placeholder only after a full page; a short or empty page,
            // or a query too short to search, leaves none.
            val hasPlaceholder = searchItems.lastOrNull()?.javaClass == Any::class.java
            // Example: [20 items, placeholder] plus a full page inserts at index 20, giving 40
            // items followed by the placeholder.
            if (list.size == PAGE_SIZE) {
                // Full page: insert before the trailing placeholder item, added where there is none
                if (!hasPlaceholder) searchItems.add(Any())
                searchItems.addAll(searchItems.size - 1, list)
            } else {
                // Last page: drop the trailing placeholder item and append the results
                if (hasPlaceholder) {
                    searchItems.removeAt(searchItems.size - 1)
                }
                searchItems.addAll(list)
            }
            resultsLiveData.value = searchItems.toList()
        }
    }

    fun onQueryChanged(query: String) {
        searchQuery = query
        // Any query change restarts search paging at page 1.
        searchPage = 1

        // Queries of one or two characters only store the text and leave the shown results as they
        // are.
        if (query.isEmpty()) {
            searchJob?.cancel()
            pagingJob?.cancel()
            resultsLiveData.value = nearbyItems.toList()
        } else if (query.length >= 3) {
            searchJob?.cancel()
            startSearch(query)
        }
    }

    private fun startSearch(query: String) {
        // Cancelling paging keeps a later page from an earlier query from being appended to the
        // new results.
        pagingJob?.cancel()
        searchJob = scope.launch {
            val list = indoorRepository.getIndoorServices(
                location = locationLiveData.value,
                searchText = query,
                page = searchPage
            ).await()
            searchItems.clear()
            searchItems.addAll(list)
            if (list.isNotEmpty()) {
                if (list.size == PAGE_SIZE) {
                    searchItems.add(Any())
                    resultsLiveData.value = searchItems.toList()
                } else {
                    resultsLiveData.value = searchItems.toList()
                }
            } else {
                // searchItems is left empty and only the empty-result marker is shown.
                resultsLiveData.value = listOf(EqualByType())
            }
            // Clearing the job lets loadMoreSearch run again.
            searchJob = null
        }
    }

    fun loadNearbyIndoors(latitude: Double?, longitude: Double?) {
        // This launch is kept in no job field, so later requests do not cancel it.
        scope
            .launch {
                indoorRepository
                    .getIndoorServices(GeoLocation(latitude?.toFloat(), longitude?.toFloat()), page = 1)
                    .await()
                    .apply {
                        if (isNotEmpty()) {
                            showFirstNearbyPage(this)
                        } else reloadNearby()
                    }
            }
    }
}
