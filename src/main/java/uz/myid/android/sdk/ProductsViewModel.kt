/*
 * Drives a screen that shows a strip of categories and a paged list of services, with a text
 * search over that list. Category lists come from the interactor's serviceScope flow, with
 * allCategory added at the front. Choosing a category loads page 1, and loadMoreItems then fetches
 * further pages for either the category list or the search list, depending on whether searchText
 * is empty. Category results and search results are kept in two separate mutable lists, items and
 * searchItems, and the active one is pushed into listLiveData. In both lists a null entry means
 * another page may follow, and a NoopHolder is added after a failed load.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import uz.click.evo.data.local.dto.indoor.IndoorCategoryDto
import uz.click.evo.data.local.dto.indoor.IndoorCategoryType
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.IndoorServiceType
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.remote.request.indoor.Location

import androidx.lifecycle.viewModelScope

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ProductsViewModel(
    private val interactor: CashbackServiceApi,
    private val settingsStorageLegacy: SettingsStorageLegacy,
    loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    /**
     * Computed on every read from the legacy settings through StartScreen.fromValue; the result is
     * not cached.
     */
    val region get() = StartScreen.fromValue(settingsStorageLegacy.currentShakeAction)

    override val repository: SystemInteractor get() = systemInteractor

    private val productsLiveData = StateLiveData<List<IndoorCategoryDto>>()
    private val listLiveData = StateLiveData<List<IndoorServiceType?>>()
    private val progressLiveData = StateLiveData<Boolean>()
    private val locationLiveData = StateLiveData<Location>()
    /**
     * Stays null until the first select, reset or search, and reloadCategory checks it before
     * reselecting.
     */
    private val selectionLiveData = StateLiveData<Boolean>()
    val itemEvent = LiveEvent<IndoorService>()
    val versionEvent = LiveEvent<IndoorService>()
    val errorEvent = LiveEvent<IndoorService>()
    val loadingEvent = LiveEvent<Boolean>()
    val refreshEvent = LiveEvent<Boolean>()
    val searchingLiveData = LiveEvent<Boolean>()
    val maintenanceEvent = LiveEvent<Boolean>()


    /**
     * Added at index 0 of every category list. Because its type is BIG_CASHBACK, selectCategory
     * returns before loading anything, and load-more and search call getCashbackService instead of
     * updateServices.
     */
    private val allCategory =
        IndoorCategoryDto(-999, null, "", 0, 1, IndoorCategoryType.BIG_CASHBACK)

    var selectedCategory: IndoorCategoryDto? = null
        private set
    /**
     * The category list's page, counted from 1. loadCategoryItems raises it before its request and
     * lowers it again if the request fails.
     */
    var currentCategoryPage = 1
    /**
     * Set from launch until the first search page succeeds or fails with an error other than
     * cancellation; while it is set, loadSearchResults does nothing.
     */
    private var searchJob: Job? = null
    private var searchMoreJob: Job? = null
    private var itemsJob: Job? = null
    var searchText: String = ""
        private set
    private var searchPage: Int = 1
    var isLoading = false
    var isLocationEnabled = false
    var searchActive = false

    companion object {
        /**
         * A response with exactly this many entries is taken to mean more pages exist, so a null
         * footer is added. For example, 20 results get a trailing null and 19 do not.
         */
        private const val PAGE_SIZE = 20
    }


    /**
     * If isLoading is false, only refreshEvent fires. If isLoading is true, loadingEvent fires
     * only when location is off, so nothing fires when both flags are true.
     */
    fun updateLoadingState() {
        if (!isLoading) {
            refreshEvent.value = true
            return
        }
        if (!isLocationEnabled) {
            loadingEvent.value = true
        }
    }

    fun hasLegacySettings() = settingsStorageLegacy.isShakeActionEnabled

    fun buildCategoryParams(): Map<String, Any> {
        return mapOf(
            "category_name" to (selectedCategory?.name ?: "Оплата на местах"),
            "category_id" to (selectedCategory?.id ?: 0)

        )
    }

    fun productsLiveData(): StateLiveData<List<IndoorCategoryDto>> = productsLiveData
    fun listLiveData(): StateLiveData<List<IndoorServiceType?>> = listLiveData
    fun progressLiveData(): StateLiveData<Boolean> = progressLiveData
    fun locationLiveData(): StateLiveData<Location> = locationLiveData
    fun selectionLiveData(): StateLiveData<Boolean> = selectionLiveData
    /**
     * Reselecting starts again from page 1, so the list is rebuilt with the current location and
     * flags.
     */
    fun reloadCategory() {
        if (selectionLiveData.value != null) {
            selectedCategory?.let { selectCategory(it) }
        }
    }

    // A null entry in the lists marks the loading footer
    fun showLoadingFooter() {
        // The active list is picked by the same searchText test that loadMoreItems uses. A
        // trailing NoopHolder is swapped for a null footer, a second null is never stacked on the
        // first, and an empty list stays empty.
        if (searchText.isEmpty()) {
            if (items.isNotEmpty() && items.last() is NoopHolder) {
                items.removeAt(items.size - 1)
            }
            if (items.isNotEmpty() && items.last() != null) {
                items.add(null)
            }
            listLiveData.value = items
        } else {
            if (searchItems.isNotEmpty() && searchItems.last() is NoopHolder) {
                searchItems.removeAt(searchItems.size - 1)
            }
            if (searchItems.isNotEmpty() && searchItems.last() != null) {
                searchItems.add(null)
            }
            listLiveData.value = searchItems
        }

    }

    /**
     * Ends the category list with a single NoopHolder, never adding a second one, and publishes
     * items even when the list is empty.
     */
    private fun appendFooter() {
        if (items.isNotEmpty()) {
            if (items.last() !is NoopHolder) {
                items.add(NoopHolder)
            }
        }
        listLiveData.value = items
    }

    private fun appendSearchFooter() {
        if (searchItems.isNotEmpty()) {
            if (searchItems.last() !is NoopHolder) {
                searchItems.add(NoopHolder)
            }
        }
        listLiveData.value = searchItems
    }

    /**
     * selectCategory reads isLocationEnabled to decide whether to add a leading null, so the flag
     * must be stored before reloadCategory runs.
     */
    fun onLocationServiceChanged(isLocationServiceEnabled: Boolean) {
        isLocationEnabled = isLocationServiceEnabled
        refreshEvent.value = true
        reloadCategory()
    }

    /**
     * Collection lasts until the flow completes or viewModelScope is cancelled. Each emission
     * hides the progress indicator and is copied before allCategory is inserted, so the
     * interactor's own list is never modified.
     */
    fun observeLocation() {
        viewModelScope.launch {
            searchingLiveData.value = false
            progressLiveData.value = true
            interactor.serviceScope
                .collect { serviceCategories ->
                    progressLiveData.value = false
                    val result = ArrayList(serviceCategories)
                    result.add(0, allCategory)
                    restoreCategoryFromList(result)
                    // If HashCompare sees no change in the category list, it is not published
                    // again.
                    if (HashCompare.hashMismatch(productsLiveData.value, result)) {
                        productsLiveData.value = result
                    }
                }
        }
    }

    /**
     * Maintenance takes priority. An item with a version goes to versionEvent unless it is qrOnly;
     * a qrOnly item falls through to itemEvent.
     */
    fun onItemClicked(item: IndoorService) {
        if (item.maintenance) {
            maintenanceEvent.value = true
        } else if (item.version != null && !item.qrOnly) {
            versionEvent.value = item
        } else {
            itemEvent.value = item
        }

    }

    private var loadMoreJob: Job? = null
    fun loadMoreItems() {
        if (searchText.isEmpty())
            loadCategoryItems()
        else loadSearchResults()
    }

    private var pendingCategoryId: Int? = null
    var firstLoad = true

    fun setInitialCategory(categoryId: Int?) {
        pendingCategoryId = categoryId
    }

    /**
     * A pending id of 0 is ignored and stays pending. An id missing from this list also stays
     * pending for the next emission, and only a match clears it.
     */
    private fun restoreCategoryFromList(list: List<IndoorCategoryDto>) {
        pendingCategoryId?.let { id ->
            if (id != 0) {
                list.firstOrNull { it.id == id }?.let {
                    selectCategory(it)
                    pendingCategoryId = null
                }
            }
        }
    }

    fun resetCategory() {
        // Pending loads are cancelled so they cannot write to the cleared list.
        itemsJob?.cancel()
        loadMoreJob?.cancel()
        searchMoreJob?.cancel()
        // This publishes false, not null, so a later reloadCategory still passes its check; with
        // selectedCategory null, though, nothing is reselected.
        selectionLiveData.value = false
        items = ArrayList()
        listLiveData.value = items
        currentCategoryPage = 1
        selectedCategory = null
    }

    /**
     * Page and selection are updated for every category type, but only NORMAL categories load
     * here. Other types, such as allCategory, leave the current list unchanged until load-more
     * runs.
     */
    fun selectCategory(category: IndoorCategoryDto) {
        currentCategoryPage = 1
        selectedCategory = category
        selectionLiveData.value = true
        if (category.type != IndoorCategoryType.NORMAL)
            return
        progressLiveData.value = true
        // The older requests are cancelled so a late response or page for a previous category
        // cannot overwrite or extend this one.
        itemsJob?.cancel()
        loadMoreJob?.cancel()
        itemsJob = viewModelScope.launch {
            try {
                val geoPoint = locationLiveData.value
                val newItems = interactor.updateServices(
                    geoPoint,
                    category.id,
                    currentCategoryPage
                )
                items = ArrayList(newItems)
                // Example: 20 services with isLoading false produce a leading null, the 20
                // services and a trailing null, which is 22 entries.
                if (newItems.size == PAGE_SIZE) {
                    items.add(null)
                }
                // A leading null is added when isLoading is false, or when it is true and location
                // is off. These are the same two flags that updateLoadingState checks.
                if (!isLoading)
                    items.add(0, null)
                else if (!isLocationEnabled)
                    items.add(0, null)
                if (HashCompare.hashMismatch(items, listLiveData.value))

                    listLiveData.value = items
            } catch (e: Exception) {
                // These three codes and ApiException4 replace the list with a single NoopHolder
                // and skip errorProcess. Other API codes go only to errorProcess and leave the
                // list as it was. Any other exception does both. Cancellation is ignored, so a
                // superseded load writes nothing.
                if (e is ApiResponseException) {
                    when (e.error.code) {
                        -32501, -9992, -9991 -> {
                            listLiveData.value = listOf(NoopHolder)
                        }
                        else -> errorProcess(e)
                    }
                } else if (e is ApiException4) {
                    listLiveData.value = listOf(NoopHolder)
                } else if (e !is CancellationException) {
                    listLiveData.value = listOf(NoopHolder)
                    errorProcess(e)
                }
            }
        }.also { it.invokeOnCompletion { onLoadError(it) } }
    }

    /**
     * Called from invokeOnCompletion, so progress is cleared whether the load succeeded, failed or
     * was cancelled.
     */
    private fun onLoadError(e: Throwable?) {
        progressLiveData.value =
            false
    }

    fun loadCategoryItems() {
        // Raised before the request so the call asks for the next page, for example going from 1
        // to 2.
        currentCategoryPage++
        loadMoreJob?.cancel()
        loadMoreJob = viewModelScope.launch {
            try {
                val geoPoint = locationLiveData.value
                // Without a selected category, the non-cashback branch throws
                // IllegalStateException, which the catch below treats like any other failure.
                val result = if (selectedCategory?.type == IndoorCategoryType.BIG_CASHBACK) {
                    interactor.getCashbackService(
                        geoPoint,
                        currentCategoryPage
                    )
                } else {
                    interactor.updateServices(
                        geoPoint,
                        selectedCategory?.id ?: throw IllegalStateException(),
                        currentCategoryPage
                    )
                }
                // The last entry is removed before the new page is appended, so the null footer
                // from a full previous page does not end up in the middle of the list.
                if (items.isNotEmpty()) {
                    items.removeAt(items.size - 1)
                }
                items.addAll(result)
                if (result.size == PAGE_SIZE) {
                    items.add(null)
                }
                listLiveData.value = items
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Stepping the page back lets a retry ask for the same page. A trailing null is
                // removed so a NoopHolder can take its place.
                currentCategoryPage--
                if (items.isNotEmpty() && items.last() == null) {
                    items.removeAt(items.size - 1)
                }
                if (e is ApiResponseException) {
                    when (e.error.code) {
                        -32501, -9992, -9991 -> appendFooter()
                        else -> errorProcess(e)
                    }
                } else if (e is ApiException4) {
                    appendFooter()
                } else {
                    appendFooter()
                    errorProcess(e)
                }
            }
        }
    }

    /**
     * Edited in place by load-more and replaced by select and reset. Null and NoopHolder entries
     * sit alongside the services.
     */
    private var items = ArrayList<IndoorServiceType?>()

    fun loadSearchResults() {

        if (searchJob != null) return
        searchPage++
        searchMoreJob?.cancel()
        searchMoreJob = viewModelScope.launch {
            try {
                val geoPoint = locationLiveData.value
                // Routed the same way as loadCategoryItems, except that a missing category is
                // passed as null instead of throwing, and the query is sent only when searchText
                // is not empty.
                val result = if (selectedCategory?.type == IndoorCategoryType.BIG_CASHBACK) {
                    interactor.getCashbackService(
                        geoPoint,
                        searchPage,
                        searchText.takeIf { it.isNotEmpty() })
                } else {
                    interactor.updateServices(
                        geoPoint,
                        selectedCategory?.id,
                        searchPage,
                        searchText.takeIf { it.isNotEmpty() }
                    )
                }
                // Unlike loadCategoryItems, only a null entry is removed here, so a real result at
                // the end of the list is never dropped.
                searchItems.remove(null)
                searchItems.addAll(result)
                if (result.size == PAGE_SIZE) {
                    searchItems.add(null)
                }
                listLiveData.value = searchItems

            } catch (e: Exception) {
                // Cancellation is rethrown before the rollback, so a superseded request leaves
                // searchPage and searchItems untouched.
                if (e is CancellationException) throw e
                searchPage--
                if (searchItems.isNotEmpty() && searchItems.last() == null) {
                    searchItems.removeAt(searchItems.size - 1)
                }
                if (e is ApiResponseException) {
                    when (e.error.code) {
                        -32501, -9992, -9991 -> appendSearchFooter()
                        else -> errorProcess(e)
                    }
                } else if (e is ApiException4) {
                    appendSearchFooter()
                } else {
                    appendSearchFooter()
                    errorProcess(e)
                }

            }
        }
    }

    private var searchItems = ArrayList<IndoorServiceType?>()
    /**
     * Uses the current searchPage, which onSearchTextChanged has just reset to 1. The query
     * argument is ignored if searchText is empty.
     */
    fun searchItems(query: String) {
        searchingLiveData.value = false
        searchJob?.cancel()
        searchMoreJob?.cancel()
        searchJob = viewModelScope.launch {
            try {
                val geoPoint = locationLiveData.value

                val result = if (selectedCategory?.type == IndoorCategoryType.BIG_CASHBACK) {
                    interactor.getCashbackService(geoPoint, searchPage, query.takeIf { searchText.isNotEmpty() })
                } else {
                    interactor.updateServices(
                        geoPoint,
                        selectedCategory?.id,
                        searchPage,
                        query.takeIf { searchText.isNotEmpty() }
                    )
                }
                searchItems = ArrayList(result)
                if (result.size == PAGE_SIZE) {
                    searchItems.add(null)
                }
                selectionLiveData.value = true
                listLiveData.value = searchItems
                // Set to true only when the result is empty, for example when a query matches
                // nothing.
                searchingLiveData.value = searchItems.isEmpty()
                // Clearing the job here lets loadSearchResults fetch page 2 onward.
                searchJob = null
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Also cleared on failure so paging is not blocked afterwards; searchItems keeps
                // its previous contents.
                searchJob = null
                errorProcess(e)
            }
        }
    }

    /**
     * Every change starts search paging again at page 1. Empty text cancels both search jobs and
     * either shows the category list again or calls resetCategory when no category is selected;
     * any other text starts a new first-page search.
     */
    fun onSearchTextChanged(text: String) {
        searchingLiveData.value = false
        searchText = text
        searchPage = 1
        if (text.isEmpty()) {
            searchingLiveData.value = false
            searchJob?.cancel()
            searchMoreJob?.cancel()
            if (selectedCategory != null) {
                selectionLiveData.value = true
                listLiveData.value = items
            } else
                resetCategory()
        } else {
            searchItems(text)
        }
    }
}
