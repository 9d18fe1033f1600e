/*
 * Keeps one list of indoor services, either for a selected category or for a text search, and
 * pages through it 20 items at a time. Category results live in services and search results in
 * searchResults, and both are published through servicesLive. searchText decides which of the two
 * loadNextPage extends. Null entries are placeholders: a trailing null means a full page came back
 * and more may follow, and in category mode a leading null stands for a banner. selectCategory or
 * applySearch must run before loadNextPage, and each cancels or waits on the jobs it would
 * otherwise race with.
 */
package uz.click.evo.ui.indoor.bigcashback

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import util.isSame
import uz.click.evo.data.local.dto.indoor.IndoorCategoryDto
import uz.click.evo.data.local.dto.indoor.IndoorCategoryType
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.request.indoor.IndoorSortType
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.repository.IndoorRepository

class BigcashbackIndoorViewModel(
        private val indoorRepository: IndoorRepository,
        private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * searchJob is reset to null when a fresh search finishes, so a non-null value means a first
     * search page is still loading.
     */
    private var searchJob: Job? = null
    private var paginationJob: Job? = null
    private var categoryJob: Job? = null
    private var servicesJob: Job? = null

    var hasLocation = false
    var sortApplied = false
    var enabled = true

    var bigcashbackOnly = false

    var selectedCategory: IndoorCategoryDto? = null
        private set

    val initialServices = MutableLiveData<List<IndoorService>>()
    val servicesLive = MutableLiveData<ArrayList<IndoorService?>>()
    val loading = MutableLiveData<Boolean>()

    var services = arrayListOf<IndoorService?>()
    var searchText = ""
        private set
    var searchResults = arrayListOf<IndoorService?>()

    /**
     * Both counters start at 1 and are incremented before a request, so the first loadNextPage
     * asks for page 2.
     */
    var page = 1
        private set
    var searchPage = 1
        private set

    val searchEnabled = MutableLiveData<Boolean>()

    var selectedLocation = MutableLiveData<Location>()
        private set

    val searchRequestEvent = SingleLiveEvent<Unit>()
    val locationRequestEvent = SingleLiveEvent<Unit>()

    private var userRegistered = Preferences.userRegistered
    val progressVisible = SingleLiveEvent<Boolean>()

    var sortType: IndoorSortType = IndoorSortType.BIGGEST
    /**
     * Holds the sort used by the last category load, so selectCategory can tell when the order has
     * changed.
     */
    private var lastSortType: IndoorSortType = IndoorSortType.BIGGEST


    val serviceSelectedEvent = SingleLiveEvent<IndoorService>()
    val maintenanceEvent = SingleLiveEvent<Unit>()
    val refreshEvent = SingleLiveEvent<Unit>()
    val qrServiceEvent = SingleLiveEvent<IndoorService>()

    init {
        viewModelScope.launch {
            progressVisible.value = false

            loading.value = true
            val initialServices = indoorRepository.loadInitialServices()
            loading.value = false

            this@BigcashbackIndoorViewModel.initialServices.value = initialServices
        }
    }

    /**
     * Returns without doing anything if a page request is already running, so repeated scroll
     * callbacks do not skip pages.
     */
    private fun loadServicesPage() {
        if (servicesJob?.isActive == true) {
            return
        }

        page++

        servicesJob?.cancel()
        servicesJob = viewModelScope.launch {

            // This throws inside the coroutine if no category is selected, so category paging
            // needs selectCategory first.
            val service = indoorRepository.getCategoryServices(
                selectedLocation.value,
                (selectedCategory ?: throw IllegalStateException()).id,
                page,
                sortType = sortType
            )

            // Drops the trailing null placeholder before appending. For example, 20 items plus a
            // null (21) become 20, then 40 after a full page, then 41 with a new null; a leading
            // banner null stays in place.
            if (services.isNotEmpty()) {
                services.removeAt(services.size - 1)
            }
            services.addAll(service)

            // A trailing null marks that another page may follow
            if (service.size == 20) {
                services.add(null)
            }
            servicesLive.value = services
        }
    }

    private fun loadSearchPage() {
        // A fresh search is still running
        if (searchJob != null) {
            return
        }

        searchPage++

        paginationJob?.cancel()
        paginationJob = viewModelScope.launch {
            val services = indoorRepository.searchServices(
                selectedLocation.value,
                selectedCategory?.id,
                searchPage,
                if (searchText.isEmpty()) {
                    null
                } else {
                    searchText
                },
                sortType
            )

            // remove(null) takes out only the first null, which in search results is the trailing
            // placeholder because no banner is added there.
            searchResults.remove(null)
            searchResults.addAll(services)

            if (services.size == 20) {
                searchResults.add(null)
            }

            servicesLive.value = searchResults
        }
    }

    private fun searchServices(newValue: String) {
        progressVisible.value = false
        // Cancelling both search jobs keeps a late response from an older query from overwriting
        // these results.
        searchJob?.cancel()
        paginationJob?.cancel()

        searchJob = viewModelScope.launch {
            searchResults = ArrayList(indoorRepository.searchServices(
                    selectedLocation.value,
                    selectedCategory?.id,
                    searchPage,
                    if (searchText.isEmpty()) {
                        null
                    } else {
                        newValue
                    },
                    sortType
            ))

            if (searchResults.size == 20) {
                searchResults.add(null)
            }

            searchEnabled.value = true
            servicesLive.value = searchResults
            // Set true only when the search found nothing.
            progressVisible.value = searchResults.isEmpty()
            searchJob = null
        }
    }

    fun onServiceClicked(item: IndoorService) {
        when {
            // Maintenance is checked first, so a service under maintenance never opens the QR flow
            // or gets selected.
            item.maintenance -> maintenanceEvent.call()
            item.version != null && !item.qrOnly -> qrServiceEvent.value = item
            else -> serviceSelectedEvent.value = item
        }
    }

    fun loadNextPage() {
        if (searchText.isEmpty()) {
            loadServicesPage()
        } else {
            loadSearchPage()
        }
    }

    fun clearSearch() {
        servicesJob?.cancel()
        paginationJob?.cancel()
        searchEnabled.value = false
        // Assigns a new list instead of clearing the old one, so a list already posted to
        // observers is not changed.
        services = arrayListOf()
        servicesLive.value = services
        page = 1
        selectedCategory = null
    }

    fun selectCategory(item: IndoorCategoryDto) {
        selectedCategory = item
        page = 1
        searchEnabled.value = true

        // While search text is present, picking a category reruns the search inside that category
        // instead of loading its pages.
        if (searchText.length > 0) {
            applySearch(searchText)
            return
        }

        if (item.type == IndoorCategoryType.NORMAL) {
            loading.value = true

            val list = servicesLive.value
            // When the sort has changed, the shown list is emptied first so items in the old order
            // do not stay on screen during the load.
            if (!list.isNullOrEmpty() && lastSortType != sortType) {
                servicesLive.value = arrayListOf()
            }

            lastSortType = sortType

            categoryJob?.cancel()
            categoryJob = viewModelScope.launch {
                services = ArrayList(indoorRepository.getCategoryServices(
                    selectedLocation.value,
                    item.id,
                    page,
                    sortType = sortType
                ))
                if (services.size == 20) {
                    services.add(null)
                }

                // Добавляем плашку
                if (!hasLocation) {
                    services.add(0, null)
                } else if(!bigcashbackOnly){
                    services.add(0, null)
                }

                // Skips publishing when the new list matches the one already shown.
                if (!isSame(services, servicesLive.value))
                    servicesLive.value = services
            }.also {
                // Runs on cancellation too, so loading is cleared even when a newer category load
                // replaces this one.
                it.invokeOnCompletion {
                    loading.value = false
                }
            }
        }
    }

    fun applySearch(searchText: String) {
        progressVisible.value = false

        this.searchText = searchText
        this.searchPage = 1

        // Empty text returns to category mode: the category list is shown again and reloaded, or
        // everything is reset when no category is selected.
        if (searchText.isEmpty()) {
            progressVisible.value = false
            searchJob?.cancel()
            paginationJob?.cancel()
            if (selectedCategory != null) {
                searchEnabled.value = true
                servicesLive.value = services
                selectCategory(selectedCategory ?: IndoorCategoryDto())
            } else {
                clearSearch()
            }
        } else {
            searchServices(searchText)
        }


    }

    fun applyBigcashbackOnly(value: Boolean) {
        bigcashbackOnly = value
        // The category is reloaded so the banner rule picks up the new bigcashbackOnly value.
        locationRequestEvent.call()
        refreshSelectedCategory()
    }

    fun onLoadMore() {
        // Uses the same conditions as the banner: with a location and bigcashbackOnly set, nothing
        // is requested.
        if (!hasLocation)
            locationRequestEvent.call()
        else if (!bigcashbackOnly)
            searchRequestEvent.call()
    }

    fun refreshSelectedCategory() {
        // Reloads only once searchEnabled has been set to any value, false included, and a
        // category is selected.
        if (searchEnabled.value !== null && selectedCategory !== null) {
            selectCategory(selectedCategory!!)
        }
    }
}
