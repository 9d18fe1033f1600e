/*
 * Drives a cashback catalogue screen that shows either the services of a chosen category or search
 * results, with paging, sorting and location-based entries. Public entry points change shared
 * state (selected category, search text, sort order, location flags), and coroutine jobs fetch
 * from indoorRepository and publish into the `items` LiveData. Category pages go into currentItems
 * and search pages into searchItems. In both lists a null entry is a placeholder row rather than a
 * service. Each loader cancels or checks the jobs it competes with, so an older request cannot
 * overwrite a newer list.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.remote.request.indoor.Location as GeoLocation

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager

class CashbackCategoryViewModel(
    private val indoorRepository: CashbackIndoorRepository,
    private val loggingManager: LoggingManager,
    private val settingsStorageLegacy: UserPreferences,
    private val repository: SystemInteractor
) : BaseViewModel(loggingManager) {
    /**
     * Null means no category is chosen; loadCategoryItems reads its id with !!, so it must be set
     * before category paging starts.
     */
    var selectedCategory: CashbackItem? = null
    val categories = StateLiveData<List<CashbackItem>>()
    val items = StateLiveData<List<IndoorService?>>()
    val isLoading = StateLiveData<Boolean>()
    /**
     * Rows of the category view: a trailing null follows each full page of 20, and selectCategory
     * may put a null at index 0 when location permission or the location service is off.
     */
    var currentItems = arrayListOf<IndoorService?>()
    var searchText = ""
    /**
     * Rows of the search view; it uses the same trailing-null convention for a full page of 20.
     */
    var searchItems = arrayListOf<IndoorService?>()
    /**
     * Search page counter: search resets it to 1 and loadNextPage raises it before each further
     * request.
     */
    var page = 1
    /**
     * Sent as the page number of category requests. selectCategory and clearSelection reset it to
     * 1, and loadCategoryItems raises it before each further page.
     */
    var requestId = 1
    var location = StateLiveData<GeoLocation?>()
    var locationPermissionGranted = false
    var locationServiceEnabled = false
    var isInfoShown = false
    var firstLaunch = true
    var isFiltered = false
    var locationRequestInProgress = false
    var showHints = settingsStorageLegacy.isBiometricEnabled()
    val selectedCategoryState = StateLiveData<Boolean>()
    val locationSettingsEvent = SingleLiveEvent<Boolean>()
    val permissionRequestEvent = SingleLiveEvent<Boolean>()
    val emptyState = SingleLiveEvent<Boolean>()
    var sortOrder = SortOrder.BIGGEST
    /**
     * Sort order of the last category load; selectCategory empties the shown list when it differs
     * from sortOrder.
     */
    var lastSortOrder = sortOrder
    val openDetailEvent = SingleLiveEvent<IndoorService>()
    val maintenanceEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<IndoorService>()
    val qrItemEvent = SingleLiveEvent<IndoorService>()
    /**
     * Set while the first search page is loading and cleared when it is published; loadNextPage
     * does nothing while it is set.
     */
    var searchJob: Job? = null
    var pageJob: Job? = null
    var selectedCategoryJob: Job? = null
    var categoryItemsJob: Job? = null

    /**
     * Loads categories once, when the view model is created, and shows the loading indicator
     * around the request.
     */
    init {
        scope.launch {
            emptyState.value = false
            isLoading.value = true
            val loadedCategories = indoorRepository.getCategories()
            isLoading.value = false
            categories.value = loadedCategories
        }
    }

    override val systemInteractor: SystemInteractor? get() = repository

    /**
     * Runs when any category job completes, whether it finished, failed or was cancelled, so the
     * loading indicator is always cleared.
     */
    private fun onCategoryError(exception: Throwable?) {
        isLoading.value = false
    }

    private fun loadCategoryItems() {
        // Only one category page request runs at a time; a call while one is running is dropped,
        // so no page number is skipped.
        if (categoryItemsJob?.isActive == true) return
        // Example: after selectCategory has loaded page 1, the first call here requests page 2 and
        // the next call requests page 3.
        requestId = requestId + 1
        categoryItemsJob = scope.launch {
            // Location and sort order are copied before the suspending call, so the request uses
            // the values current when it starts.
            val location: GeoLocation? = location.value as GeoLocation?
            val categoryId = selectedCategory!!.id
            val currentRequestId = requestId
            val sortOrder = sortOrder
            val loadedItems = indoorRepository.getServices(
                location = location,
                categoryId = categoryId,
                page = currentRequestId,
                sortOrder = sortOrder
            )
            // The last element is the paging placeholder
            if (currentItems.isNotEmpty()) {
                currentItems.removeAt(currentItems.size - 1)
            }
            currentItems.addAll(loadedItems)
            // A full page of 20 is taken to mean more may follow, so a null row is appended to
            // trigger the next load.
            if (loadedItems.size == 20) {
                currentItems.add(null)
            }
            items.value = currentItems
        }
    }

    private fun loadNextPage() {
        // Paging waits until the first search page has been published.
        if (searchJob != null) {
            return
        }
        // Example: a search fetches page 1, the first call here fetches page 2 and adds its rows
        // after the existing ones.
        page = page + 1
        pageJob?.cancel()
        pageJob = scope.launch {
            val location: GeoLocation? = location.value as GeoLocation?
            val categoryId: Int? = selectedCategory?.id
            val query = if (searchText.isEmpty()) null else searchText
            val currentPage = page
            val sortOrder = sortOrder
            val loadedItems = indoorRepository.searchServices(
                location = location,
                categoryId = categoryId,
                page = currentPage,
                query = query,
                sortOrder = sortOrder
            )
            // Removes the first null, which is the trailing placeholder of the previous full page,
            // before the new rows are appended.
            searchItems.remove(null)
            searchItems.addAll(loadedItems)
            if (loadedItems.size == 20) {
                searchItems.add(null)
            }
            items.value = searchItems
        }
    }

    private fun startSearch(query: String) {
        emptyState.value = false
        searchJob?.cancel()
        pageJob?.cancel()
        searchJob = scope.launch {
            val location: GeoLocation? = location.value as GeoLocation?
            val categoryId: Int? = selectedCategory?.id
            val normalizedQuery = if (searchText.isEmpty()) null else query
            val currentPage = page
            val sortOrder = sortOrder
            val loadedItems = indoorRepository.searchServices(
                location = location,
                categoryId = categoryId,
                page = currentPage,
                query = normalizedQuery,
                sortOrder = sortOrder
            )
            // A new search replaces the list instead of appending to it.
            searchItems = ArrayList(loadedItems)
            if (searchItems.size == 20) {
                searchItems.add(null)
            }
            selectedCategoryState.value = true
            items.value = searchItems
            emptyState.value = searchItems.isEmpty()
            // Clearing the job here is what lets loadNextPage start paging.
            searchJob = null
        }
    }

    fun getCategoryParams(): Map<String, Any?> {
        // When no category is selected, a fixed fallback name and id are reported instead.
        val categoryName = selectedCategory?.name ?: "Большой кешбэк"
        val categoryId = selectedCategory?.id ?: 888
        return mapOf(
            "category_name" to categoryName,
            "category_id" to categoryId
        )
    }

    /**
     * Maps the sort order to the string value used in queries.
     */
    fun sortQueryValue(): String {
        return when (sortOrder) {
            SortOrder.LOCATION -> "near"
            SortOrder.NEWEST -> "new"
            SortOrder.BIGGEST -> "big"
        }
    }

    /**
     * Stores the flag and reloads the category, so the leading location row is added or dropped to
     * match.
     */
    fun onLocationStateChanged(isLocationServiceEnabled: Boolean) {
        locationServiceEnabled = isLocationServiceEnabled
        permissionRequestEvent.value = true
        reloadSelectedCategory()
    }

    /**
     * Items under maintenance are checked first. Items with a version that are not qrOnly go to
     * the QR flow. All other items open the detail screen.
     */
    fun onItemClicked(item: IndoorService) {
        if (item.maintenance) {
            maintenanceEvent.value = true
            return
        }
        if (item.version != null) {
            if (!item.qrOnly) {
                qrItemEvent.value = item
                return
            }
        }
        openDetailEvent.value = item
    }

    /**
     * Non-empty search text means the next page comes from search; otherwise it comes from the
     * selected category.
     */
    fun loadItems() {
        if (searchText.isEmpty()) {
            loadCategoryItems()
        } else {
            loadNextPage()
        }
    }

    /**
     * Stops both kinds of paging and shows an empty list. Category paging restarts from page 1.
     */
    fun clearSelection() {
        categoryItemsJob?.cancel()
        pageJob?.cancel()
        selectedCategoryState.value = false
        currentItems = arrayListOf()
        items.value = currentItems
        requestId = 1
        selectedCategory = null
    }

    fun selectCategory(category: CashbackItem) {
        selectedCategory = category
        // Category loading restarts from page 1.
        requestId = 1
        selectedCategoryState.value = true
        // While a search query is active, choosing a category reruns the search within that
        // category instead of listing it.
        if (searchText.isNotEmpty()) {
            search(searchText)
            return
        }
        // Categories whose type is not NORMAL only update the selection state; no services are
        // fetched for them.
        if (category.type != CashbackMode.NORMAL) {
            return
        }
        isLoading.value = true
        // A list built with another sort order is cleared, so old-order rows are not shown while
        // the new ones load.
        if (items.value?.isNotEmpty() == true && lastSortOrder != sortOrder) {
            items.value = mutableListOf()
        }
        lastSortOrder = sortOrder
        selectedCategoryJob?.cancel()
        categoryItemsJob?.cancel()
        val categoryJob = scope.launch {
            // Loads page 1 and replaces currentItems; any earlier category load was cancelled just
            // above.
            val location: GeoLocation? = location.value as GeoLocation?
            currentItems = ArrayList(
                indoorRepository.getServices(
                    location = location,
                    categoryId = category.id,
                    page = requestId,
                    sortOrder = sortOrder
                )
            )
            if (currentItems.size == 20) {
                currentItems.add(null)
            }
            // A single leading null is added when permission is missing, or when permission is
            // granted but the location service is off.
            if (!locationPermissionGranted) {
                currentItems.add(0, null)
            } else if (!locationServiceEnabled) {
                currentItems.add(0, null)
            }
            // The list is published only when HashCompare.hashMismatch returns true for it against
            // the list now shown.
            if (HashCompare.hashMismatch(currentItems, items.value)) {
                items.value = currentItems
            }
        }
        selectedCategoryJob = categoryJob
        // The handler also runs on normal completion and on cancellation, so isLoading is reset
        // every time.
        categoryJob?.invokeOnCompletion {
            onCategoryError(it)
        }
    }

    fun search(searchText: String) {
        emptyState.value = false
        this.searchText = searchText
        page = 1
        // Empty text leaves search mode. The category list comes back if a category is selected;
        // otherwise the selection is cleared.
        if (searchText.isEmpty()) {
            emptyState.value = false
            searchJob?.cancel()
            pageJob?.cancel()
            if (selectedCategory != null) {
                selectedCategoryState.value = true
                items.value = currentItems
                val category = selectedCategory ?: CashbackItem()
                selectCategory(category)
            } else {
                clearSelection()
            }
        } else {
            startSearch(searchText)
        }
    }

    /**
     * Permission is requested first. The location-settings prompt is shown only once permission is
     * granted.
     */
    fun checkLocationPermission() {
        if (!locationPermissionGranted) {
            permissionRequestEvent.value = true
        } else if (!locationServiceEnabled) {
            locationSettingsEvent.value = true
        }
    }

    fun reloadSelectedCategory() {
        // Does nothing until the selection state has been set at least once, or when no category
        // is selected.
        if (selectedCategoryState.value != null) {
            selectedCategory?.let { selectCategory(it) }
        }
    }
}
