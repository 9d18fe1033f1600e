/*
 * Drives a screen that lists services grouped into categories, with paging and text search.
 * Categories stream in from the interactor's flow at construction. Selecting a NORMAL category
 * fetches its first page into serviceItems, while typing a query fetches into a separate
 * searchItems list. Both lists are published through the one results LiveData, and loadMore picks
 * which list to extend by whether searchText is empty. Pages hold 20 items, and LoadingFooter
 * replaces the trailing null after certain paging failures until refreshFooter turns it back; each
 * kind of request keeps its own Job, cancelled before a newer one of the same kind starts.
 */
package uz.click.evo.ui.indoor

import adapter.LoadingFooter
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.ui.indoor.IndoorInteractor
import errors.ApiException
import uz.tbm.antifraudmobilesdk.model.NetworkException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.myid.android.sdk.ShakeAction
import util.itemsChanged
import util.listChanged
import uz.click.evo.data.local.dto.indoor.IndoorCategoryDto
import uz.click.evo.data.local.dto.indoor.IndoorCategoryType
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.IndoorServiceType
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.request.indoor.Location

class IndoorViewModel(
    private val interactor: IndoorInteractor,
    private val loggingManager: LoggingManager
) :
    BaseViewModel(loggingManager) {


    /**
     * Non-null only while the first page of a search runs; loadMoreSearch checks it so paging
     * cannot start before that page has landed.
     */
    var searchJob: Job? = null
    private var searchPagingJob: Job? = null
    private var categoryJob: Job? = null
    private var loadMoreJob: Job? = null

    val categories = MutableLiveData<List<IndoorCategoryDto>>()
    var selectedCategory: IndoorCategoryDto? = null


    val results: MutableLiveData<List<IndoorServiceType?>> = MutableLiveData()

    internal val categoryLoading = MutableLiveData<Boolean>()

    /**
     * When false, selectCategory always adds a null header row at index 0; requestReload also
     * branches on it.
     */
    var loadingCategory = false

    var searchActive = false

    var firstLaunch = true

    val searchInProgress = SingleLiveEvent<Boolean?>()
    val emptyEvent = SingleLiveEvent<Unit?>()
    val versionedService = SingleLiveEvent<IndoorService>()
    val bigCashback = MutableLiveData<BigCashback?>()
    val qrService = SingleLiveEvent<IndoorService>()
    val maintenanceEvent = SingleLiveEvent<Unit?>()

    val categorySelected = MutableLiveData<Boolean?>()

    var location = MutableLiveData<Location?>()

    var subcategoryMode = false
        private set

    val navigateEvent = SingleLiveEvent<Unit?>()
    val reloadEvent = SingleLiveEvent<Unit?>()

    /**
     * Fires reloadEvent when loadingCategory is off, navigateEvent when it is on but
     * subcategoryMode is off, and nothing when both are on.
     */
    fun requestReload() {
        if (!loadingCategory) reloadEvent.call()
        else if (!subcategoryMode) navigateEvent.call()
    }

    /**
     * categorySelected is non-null once any posted value, true or false, has been applied, so this
     * refetches after a reset as well as during an active selection.
     */
    fun reloadSelectedCategory() {
        if (categorySelected.value != null) {
            selectedCategory?.let { selectCategory(it) }
        }
    }

    val isShakeEnabled: Boolean
        get() = Preferences.isShakeActionEnabled

    val shakeAction: ShakeAction
        get() = ShakeAction.fromValue(Preferences.currentShakeAction)


    /**
     * Unlike setSubcategoryModeQuietly, this fires reloadEvent and refetches the selected
     * category, whose header row depends on the mode.
     */
    fun updateSubcategoryMode(value: Boolean) {
        subcategoryMode = value
        reloadEvent.call()
        reloadSelectedCategory()
    }

    fun setSubcategoryModeQuietly(value: Boolean) {
        subcategoryMode = value
    }

    /**
     * Maintenance is checked first; a service with a version goes to versionedService unless
     * qrOnly, and every other service goes to qrService.
     */
    fun onServiceClicked(item: IndoorService) {
        if (item.maintenance) maintenanceEvent.call()
        else if (item.version != null && !item.qrOnly) versionedService.postValue(item)
        else qrService.postValue(item)
    }

    var searchText = ""

    // A trailing null is the placeholder row shown while a further page (after a full page of 20) may follow
    var serviceItems = ArrayList<IndoorServiceType?>()
    var searchItems = ArrayList<IndoorServiceType?>()

    /**
     * Ends the service list with LoadingFooter, at most once and never on an empty list, then
     * republishes it.
     */
    private fun appendServiceFooter() {
        if (serviceItems.isNotEmpty()) {
            if (serviceItems.last() !is LoadingFooter) serviceItems.add(LoadingFooter)
        }
        results.postValue(serviceItems)
    }

    private fun appendSearchFooter() {
        if (searchItems.isNotEmpty()) {
            if (searchItems.last() !is LoadingFooter) searchItems.add(LoadingFooter)
        }
        results.postValue(searchItems)
    }

    var servicePage = 1

    /**
     * Bumps the page before the request and rolls it back on failure, so a retry asks for the same
     * page. Example: [null, 20 items, null] plus a page 2 of 15 items becomes 36 entries with no
     * trailing null, so paging stops.
     */
    private fun loadMoreServices() {
        servicePage++

        loadMoreJob?.cancel()
        loadMoreJob = scope.launch {
            try {
                val items = when {
                    selectedCategory?.type == IndoorCategoryType.BIG_CASHBACK ->
                        interactor.bigCashbackServices(location.value, servicePage)
                    else ->
                        interactor.categoryServices(
                            location.value,
                            (selectedCategory ?: throw IllegalStateException()).id,
                            servicePage
                        )
                }
                // Drops the last entry, expected to be the trailing null placeholder left by the
                // previous page.
                if (serviceItems.isNotEmpty()) serviceItems.removeAt(serviceItems.size - 1)
                serviceItems.addAll(items)
                if (items.size == 20) serviceItems.add(null)
                results.postValue(serviceItems)
            } catch (e: Exception) {
                // Cancellation is rethrown before the rollback, so a cancelled request leaves the
                // page counter as is.
                if (e is CancellationException) throw e
                servicePage--

                if (serviceItems.isNotEmpty() && serviceItems.last() == null) {
                    serviceItems.removeAt(serviceItems.size - 1)
                }

                // Network errors and the three listed API codes only show LoadingFooter; other API
                // errors go to handleError alone, and any other exception gets both.
                when (e) {
                    is ApiException -> {
                        when (e.error.code) {
                            -9991, -9992, -32501 -> appendServiceFooter()
                            else -> handleError(e)
                        }
                    }
                    is NetworkException -> appendServiceFooter()
                    else -> {
                        appendServiceFooter()
                        handleError(e)
                    }
                }
            }
        }
    }

    var searchPage = 1
    private fun loadMoreSearch() {
        // A running first-page search owns searchItems, so paging waits until search clears
        // searchJob.
        if (searchJob != null) return
        searchPage++

        searchPagingJob?.cancel()
        searchPagingJob = scope.launch {
            try {
                val result = when {
                    selectedCategory?.type == IndoorCategoryType.BIG_CASHBACK ->
                        interactor.bigCashbackServices(
                            location.value,
                            searchPage,
                            if (searchText.isEmpty()) null else searchText
                        )
                    else -> interactor.categoryServices(
                        location.value,
                        categoryId = selectedCategory?.id,
                        page = searchPage,
                        query = if (searchText.isEmpty()) null else searchText
                    )
                }

                // Removes the first null, which is the trailing placeholder because search lists
                // get no header row.
                searchItems.remove(null)
                searchItems.addAll(result)
                if (result.size == 20) searchItems.add(null)
                results.postValue(searchItems)
            } catch (e: Exception) {
                if (e is CancellationException) throw e

                searchPage--

                if (searchItems.isNotEmpty() && searchItems.last() == null) {
                    searchItems.removeAt(searchItems.size - 1)
                }

                when (e) {
                    is ApiException -> {
                        when (e.error.code) {
                            -9991, -9992, -32501 -> appendSearchFooter()
                            else -> handleError(e)
                        }
                    }
                    is NetworkException -> appendSearchFooter()
                    else -> {
                        appendSearchFooter()
                        handleError(e)
                    }
                }
            }
        }
    }

    /**
     * Requests searchPage, which onSearchTextChanged has just reset to 1, and replaces searchItems
     * with a fresh list instead of appending.
     */
    private fun search(query: String) {
        searchInProgress.postValue(false)
        searchJob?.cancel()
        searchPagingJob?.cancel()
        searchJob = scope.launch {
            try {
                val result = when {
                    selectedCategory?.type == IndoorCategoryType.BIG_CASHBACK ->
                        interactor.bigCashbackServices(
                            location.value,
                            searchPage,
                            if (searchText.isEmpty()) null else query
                        )
                    else -> interactor.categoryServices(
                        location.value,
                        categoryId = selectedCategory?.id,
                        page = searchPage,
                        query = if (searchText.isEmpty()) null else query
                    )
                }

                searchItems = ArrayList(result)

                if (result.size == 20) searchItems.add(null)
                categorySelected.postValue(true)
                results.postValue(searchItems)

                // Posts true only when the query found nothing.
                searchInProgress.postValue(searchItems.isEmpty())
                // Clearing the job after the list is published is what lets loadMoreSearch run.
                searchJob = null
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                searchJob = null
                // Unlike paging, a failed first search adds no footer and leaves searchItems
                // unchanged.
                handleError(e)
            }
        }
    }

    private val bigCashbackCategory = IndoorCategoryDto(
        -999,
        null,
        "",
        0,
        1,
        IndoorCategoryType.BIG_CASHBACK,
        Preferences.BigCashback.indoorBigCashbackHighlight
    )

    init {
        // Assigned with value rather than postValue, so the stored state is set before the
        // constructor returns; this requires construction on the main thread.
        bigCashback.value = Preferences.BigCashback.indoorBigCashback
        scope.launch {
            searchInProgress.postValue(false)
            categoryLoading.postValue(true)
            interactor.categoryFlow()
                .collect { actualCategories ->
                    categoryLoading.postValue(false)

                    // Every emission clears the loading flag, but categories are republished only
                    // when listChanged reports a difference.
                    if (listChanged(categories.value, actualCategories)) {
                        categories.postValue(actualCategories)
                    }
                }
        }
    }

    /**
     * Extends the search list while text is entered, otherwise the category list.
     */
    fun loadMore() {
        if (searchText.isEmpty()) loadMoreServices()
        else loadMoreSearch()
    }

    /**
     * Cancels only the paging jobs; an in-flight category load or first search keeps running.
     */
    fun resetSearch() {
        loadMoreJob?.cancel()
        searchPagingJob?.cancel()
        categorySelected.postValue(false)
        serviceItems = ArrayList()
        results.postValue(serviceItems)
        servicePage = 1
        selectedCategory = null
    }

    fun selectCategory(item: IndoorCategoryDto) {
        selectedCategory = item
        categorySelected.postValue(true)

        // Only NORMAL categories fetch here; other types just record the selection.
        if (item.type == IndoorCategoryType.NORMAL) {
            categoryLoading.postValue(true)
            categoryJob?.cancel()
            loadMoreJob?.cancel()
            servicePage = 1
            categoryJob = scope.launch {
                try {
                    // Always fetches the first page, since the whole list is replaced.
                    val services = interactor.categoryServices(location.value, item.id, servicePage)
                    serviceItems = ArrayList(services)
                    if (services.size == 20) {
                        serviceItems.add(null)
                    }
                    // The header null at index 0 is added unless both loadingCategory and
                    // subcategoryMode are on, so a full page gives 22 entries: header, 20 items,
                    // placeholder.
                    if (!loadingCategory) {
                        serviceItems.add(0, null)
                    } else if (!subcategoryMode) {
                        serviceItems.add(0, null)
                    }

                    // Skips the post when the new list matches what results already holds.
                    if (itemsChanged(serviceItems, results.value)) {
                        results.postValue(serviceItems)
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    // On a failed first page the screen shows a lone LoadingFooter, while
                    // serviceItems keeps whatever it held before.
                    when (e) {
                        is ApiException -> {
                            when (e.error.code) {
                                -9991, -9992, -32501 -> results.postValue(arrayListOf<IndoorServiceType?>(LoadingFooter))
                                else -> handleError(e)
                            }
                        }
                        is NetworkException -> results.postValue(arrayListOf<IndoorServiceType?>(LoadingFooter))
                        else -> {
                            results.postValue(arrayListOf<IndoorServiceType?>(LoadingFooter))
                            handleError(e)
                        }
                    }
                }
            }
            // The handler runs on success, failure and cancellation, so the loading flag is
            // cleared however the job ends.
            categoryJob?.invokeOnCompletion {
                categoryLoading.postValue(false)
            }
        }
    }

    /**
     * Turns a trailing LoadingFooter back into the null placeholder so paging can be retried.
     * Example: [a, b, LoadingFooter] becomes [a, b, null]; an empty list or one already ending in
     * null is only republished.
     */
    fun refreshFooter() {
        if (searchText.isEmpty()) {
            if (serviceItems.isNotEmpty() && serviceItems.last() is LoadingFooter) {
                serviceItems.removeAt(serviceItems.size - 1)
            }
            if (serviceItems.isNotEmpty() && serviceItems.last() != null) {
                serviceItems.add(null)
            }
            results.postValue(serviceItems)
        } else {
            if (searchItems.isNotEmpty() && searchItems.last() is LoadingFooter) {
                searchItems.removeAt(searchItems.size - 1)
            }
            if (searchItems.isNotEmpty() && searchItems.last() != null) {
                searchItems.add(null)
            }
            results.postValue(searchItems)
        }
    }

    /**
     * An empty query cancels both search jobs and shows the cached serviceItems again if a
     * category is selected, otherwise clears everything through resetSearch.
     */
    fun onSearchTextChanged(searchText: String) {
        searchInProgress.postValue(false)
        this.searchText = searchText
        searchPage = 1
        if (searchText.isEmpty()) {
            searchInProgress.postValue(false)
            searchJob?.cancel()
            searchPagingJob?.cancel()
            if (selectedCategory != null) {
                categorySelected.postValue(true)
                results.postValue(serviceItems)
            } else resetSearch()
        } else {
            search(searchText)
        }
    }

    companion object

}
