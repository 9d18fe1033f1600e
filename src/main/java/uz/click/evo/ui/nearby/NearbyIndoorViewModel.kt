/*
 * Backs a nearby indoor services screen with two item lists fed by repository.fetchPage: a paged
 * browse list and a paged search list. Both are published through itemsLiveData as snapshot
 * copies. A plain Any() is appended after any page of exactly 20 results to mark that more may
 * follow. loadMore routes to browse or search paging depending on whether query is empty, and
 * onQueryChanged switches between the two lists. Browse paging and search paging share loadJob, so
 * starting one cancels the other.
 */
package uz.click.evo.ui.nearby

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import items.EmptyResultItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.repository.IndoorRepository

class NearbyIndoorViewModel(
    private val repository: IndoorRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    private var loadJob: Job? = null
    private var reloadJob: Job? = null
    /**
     * Non-null while the first page of a search is loading; loadNextSearchPage does nothing until
     * search clears it.
     */
    private var searchJob: Job? = null

    private val pagedItems = arrayListOf<Any>()
    private var searchResults = mutableListOf<Any>()

    val itemsLiveData = MutableLiveData<List<Any>>()
    val locationLiveData = MutableLiveData<Location>()

    val standardItems = SingleLiveEvent<IndoorService>()
    val maintenanceItems = SingleLiveEvent<Unit>()
    val qrItems = SingleLiveEvent<IndoorService>()
    val versionedItems = SingleLiveEvent<IndoorService>()

    /**
     * Starts at 0 so the first loadNextPage requests page 1; reload and appendPage set it back to
     * 1.
     */
    private var page = 0
    private var searchPage = 1
    var query = ""
        private set

    private fun loadNextPage() {
        // The counter advances only when the next page arrives, so a cancelled load is requested
        // again.
        val next = page + 1
        loadJob?.cancel()
        loadJob = scope().launch {
            val result = repository.fetchPage(locationLiveData.value, page = next)
            page = next
            // Drops the last entry, which after a full page is the placeholder, before the new
            // results are appended.
            pagedItems.removeLastOrNull()
            pagedItems += result
            // A full page means more may follow; a trailing placeholder marks it
            if (result.size == 20) pagedItems += Any()
            itemsLiveData.value = pagedItems.toList()
        }
    }

    private fun loadNextSearchPage() {
        if (searchJob != null) return
        // Incremented before the request, so the first call after a new query asks for page 2.
        searchPage++
        loadJob?.cancel()
        loadJob = scope().launch {
            val result = repository.fetchPage(locationLiveData.value, page = searchPage, query = query)
            // searchResults ends in the placeholder only after a full page.
            val hasPlaceholder = searchResults.lastOrNull()?.javaClass == Any::class.java
            if (result.size == 20) {
                // Insert before the trailing placeholder so it stays last, added where there is none
                if (!hasPlaceholder) searchResults += Any()
                // Example: with 20 results plus the placeholder (size 21), a new 20-item page is
                // inserted at index 20, leaving the placeholder at index 40. Only a plain Any()
                // matches the javaClass check above, never an item subclass.
                searchResults.addAll(searchResults.size - 1, result)
            } else {
                if (hasPlaceholder) searchResults.removeLastOrNull()
                searchResults += result
            }
            itemsLiveData.value = searchResults.toList()
        }
    }

    private fun search(searchQuery: String) {
        loadJob?.cancel()
        searchJob = scope().launch {
            val result = repository.fetchPage(locationLiveData.value, page = searchPage, query = searchQuery)
            // The list is replaced, not appended to, because each new query restarts from
            // searchPage, which onQueryChanged resets to 1.
            searchResults.clear()
            searchResults.addAll(result)
            if (result.isEmpty()) {
                // The empty marker is shown, but searchResults itself stays empty.
                itemsLiveData.value = listOf(EmptyResultItem())
            } else if (result.size == 20) {
                searchResults += Any()
                itemsLiveData.value = searchResults.toList()
            } else {
                itemsLiveData.value = searchResults.toList()
            }
            searchJob = null
        }
    }

    fun onServiceClicked(item: IndoorService) {
        if (item.maintenance) {
            maintenanceItems.call()
        } else if (item.version != null && item.qrOnly == false) {
            versionedItems.value = item
        } else {
            standardItems.value = item
        }
    }

    fun reload() {
        page = 1
        reloadJob?.cancel()
        reloadJob = scope().launch {
            val response = repository.fetchPage(locationLiveData.value, page = page)
            pagedItems.clear()
            pagedItems += response
            if (response.size == 20) {
                pagedItems += Any()
            }
            itemsLiveData.value = pagedItems.toList()
        }
    }

    fun loadMore() {
        if (query.isEmpty()) loadNextPage()
        else loadNextSearchPage()
    }

    fun onQueryChanged(newQuery: String) {
        query = newQuery
        searchPage = 1
        if (newQuery.isEmpty()) {
            searchJob?.cancel()
            loadJob?.cancel()
            // Restores the browse list without refetching it; a query of one or two characters
            // only stores the query and resets searchPage.
            itemsLiveData.value = pagedItems.toList()
        } else if (newQuery.length >= 3) {
            searchJob?.cancel()
            search(newQuery)
        }
    }

    fun appendPage(itemList: List<Any>) {
        if (itemList.isNotEmpty()) {
            page = 1
            pagedItems.clear()
            pagedItems += itemList
            if (itemList.size == 20) {
                pagedItems += Any()
            }
            itemsLiveData.value = pagedItems.toList()
        } else {
            // An empty list falls back to fetching page 1 from the repository.
            reload()
        }
    }

    companion object
}
