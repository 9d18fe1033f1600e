/*
 * Keeps a paged list of indoor services from IndoorRepository, near the user's location when one
 * is known, plus a separate paged search list used while the query has three or more characters.
 * onLocationChanged triggers the first load, startLoading appends the next page of whichever list
 * is active, and onQueryChanged switches lists and debounces the search. Every load ends in
 * renderState, which maps the active list into the StateFlow UI state. Navigation effects go out
 * on a SharedFlow. The two backing lists, their page counters and their last-page flags are plain
 * fields shared by the coroutines below.
 */
package uz.myid.android.sdk

import uz.click.evo.data.repository.IndoorRepository
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.remote.request.indoor.Location

import androidx.lifecycle.viewModelScope
import java.text.DecimalFormat
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class NearbyIndoorViewModel(
    private val indoorRepository: IndoorRepository,
    private val appEventAnalytics: AppEventAnalytics,
    override val analyticsManager: AnalyticsTracker,
    override val systemInteractor: SystemInteractor,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    private val _uiState = MutableStateFlow(NearbyIndoorMainUiState())
    val uiStateFlow: StateFlow<NearbyIndoorMainUiState> = _uiState.asStateFlow()

    /**
     * Created with no replay or buffer, so emit suspends until collectors take the effect, and an
     * effect emitted while nothing collects is dropped.
     */
    private val eventSender = MutableSharedFlow<NearbyIndoorEffect>()
    val eventsFlow: SharedFlow<NearbyIndoorEffect> = eventSender.asSharedFlow()

    /**
     * One formatter instance is passed to toUiState for every item in every render.
     */
    private val numberFormat: DecimalFormat = DecimalFormat()

    /**
     * The page counters hold the last page that was loaded successfully. The next request asks for
     * counter + 1.
     */
    private var currentPage: Int = 1
    /**
     * Set when a page returns fewer than PAGE_SIZE items. For example, 13 items is less than 20,
     * so no more pages are requested.
     */
    private var lastPageReached: Boolean = false
    private var searchPage: Int = 1
    private var searchLastPageReached: Boolean = false
    /**
     * searchJob holds the debounced first-page search, and pageJob holds a next-page load for
     * either list. onQueryChanged cancels both so that stale results cannot overwrite the new
     * list.
     */
    private var searchJob: Job? = null
    private var pageJob: Job? = null

    /**
     * onItemClick chooses between these two lists using the same three-character rule as
     * onQueryChanged, so a clicked id is looked up in the list that is on screen.
     */
    private val indoorServices = mutableListOf<IndoorService>()
    private val searchedIndoorServices = mutableListOf<IndoorService>()

    private var myLocation: Location? = null

    /**
     * Clears the flag that onItemClick sets for a service under maintenance.
     */
    fun resetState() {
        _uiState.update {
            it.copy(showMaintenanceError = false)
        }
    }

    /**
     * Requests page 1 with the current location. If the result is empty or the request fails, it
     * falls back to getServices.
     */
    private fun getNearbyIndoorServices() {
        scope.launch {
            _uiState.update { it.copy(loading = true) }
            var fallbackStarted = false
            try {
                val nearbyIndoors =
                    indoorRepository
                        .getIndoorServices(myLocation, page = 1)
                        .await()

                if (nearbyIndoors.isNotEmpty()) {
                    val localeNearbyIndoors = nearbyIndoors
                    indoorServices.clear()
                    indoorServices.addAll(localeNearbyIndoors)
                    // The nearby list stands in for the first page, so the next loadPage requests
                    // page 2.
                    currentPage = 1
                    lastPageReached = localeNearbyIndoors.size < PAGE_SIZE
                    renderState(
                        indoorServices = indoorServices,
                        reachLastPage = lastPageReached
                    )
                } else {
                    // fallbackStarted keeps the finally block from clearing loading while
                    // getServices takes over the load.
                    fallbackStarted = true
                    getServices()
                }
            } catch (e: Exception) {
                // The error is handled and the fallback still runs, so the screen does not stay
                // empty after a failed nearby request.
                handleError(e)
                fallbackStarted = true
                getServices()
            } finally {
                if (!fallbackStarted) _uiState.update { it.copy(loading = false) }
            }
        }
    }

    private fun getServices() {
        scope.launch {
            _uiState.update { it.copy(loading = true) }
            try {
                // Resets the counter before the request so that the next loadPage asks for page 2.
                currentPage = 1
                val indoors = indoorRepository.getIndoorServices(
                    location = myLocation,
                    page = currentPage,
                ).await()
                indoorServices.clear()
                indoorServices.addAll(indoors)
                lastPageReached = indoors.size < PAGE_SIZE
                renderState(
                    indoorServices = indoorServices,
                    reachLastPage = lastPageReached
                )
            } catch (e: Exception) {
                handleError(e)
            } finally {
                _uiState.update { it.copy(loading = false) }
            }
        }
    }

    /**
     * The counter is advanced only after a successful response. If currentPage is 2, page 3 is
     * requested, and a failed request does not skip a page.
     */
    private fun loadPage() {
        pageJob = scope.launch {
            try {
                val page = currentPage + 1
                val loadedIndoors = indoorRepository.getIndoorServices(
                    location = myLocation,
                    page = page,
                ).await()
                indoorServices.addAll(loadedIndoors)
                currentPage = page
                lastPageReached = loadedIndoors.size < PAGE_SIZE
                renderState(
                    indoorServices = indoorServices,
                    reachLastPage = lastPageReached
                )
            } catch (e: Exception) {
                // Rethrowing a cancellation from onQueryChanged stops a cancelled load from
                // marking the list as finished or rendering it.
                if (e is CancellationException) throw e
                handleError(e)
                // After an error the list is treated as finished, so startLoading stops requesting
                // more pages.
                lastPageReached = true
                renderState(
                    indoorServices = indoorServices,
                    reachLastPage = lastPageReached
                )
            } finally {
                // Clears the loadMore flag that startLoading set. This reopens the startLoading
                // guard.
                _uiState.update { it.copy(loadMore = false) }
            }
        }
    }

    /**
     * Works like loadPage, but uses the search counters and list, and passes the query that
     * startLoading read.
     */
    private fun search(query: String) {
        pageJob = scope.launch {
            try {
                val page = searchPage + 1
                val indoors = indoorRepository.getIndoorServices(
                    location = myLocation,
                    page = page,
                    searchText = query
                ).await()
                searchedIndoorServices.addAll(indoors)
                searchPage = page
                searchLastPageReached = indoors.size < PAGE_SIZE
                renderState(
                    indoorServices = searchedIndoorServices,
                    reachLastPage = searchLastPageReached
                )
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                handleError(e)
                searchLastPageReached = true
                renderState(
                    indoorServices = searchedIndoorServices,
                    reachLastPage = searchLastPageReached
                )
            } finally {
                _uiState.update { it.copy(loadMore = false) }
            }
        }
    }

    fun onItemClick(item: IndoorServiceItemUiState) {
        val indoorServiceList = if (_uiState.value.searchText.length >= 3) {
            searchedIndoorServices
        } else {
            indoorServices
        }
        // An id that is not in the active list is ignored without tracking an event.
        val indoorService = indoorServiceList.firstOrNull { it.id == item.id } ?: return
        appEventAnalytics.track(
            AnalyticsEvent11.ServiceClicked(
                serviceName = indoorService.name,
                serviceId = indoorService.id
            )
        )
        // Maintenance is checked before routing, so a service under maintenance never opens.
        if (indoorService.maintenance) {
            _uiState.update {
                it.copy(showMaintenanceError = true)
            }
            return
        }

        when {
            // Order matters here. A versioned service that is also qrOnly goes to the QR branch,
            // which passes only its id.
            indoorService.version != null && indoorService.qrOnly.not() -> {
                viewModelScope.launch {
                    eventSender.emit(NearbyIndoorEffect.OpenServiceWithVersion(indoorService))
                }
            }

            indoorService.qrOnly -> {
                viewModelScope.launch {
                    eventSender.emit(NearbyIndoorEffect.OpenQrOnlyService(indoorService.id))
                }
            }

            else -> {
                viewModelScope.launch {
                    eventSender.emit(NearbyIndoorEffect.OpenService(indoorService))
                }
            }
        }
    }

    fun startLoading() {
        // This guard prevents overlapping page requests and stops paging at the last page.
        // reachLastPage reflects whichever list was rendered last.
        if (_uiState.value.loading || _uiState.value.loadMore || _uiState.value.reachLastPage) return

        val query = _uiState.value.searchText
        _uiState.update { it.copy(loadMore = true) }
        if (query.length < 3) {
            loadPage()
        } else {
            search(query)
        }
    }

    fun onQueryChanged(query: String) {
        _uiState.update {
            // The progress flags are cleared here because the jobs that would clear them are about
            // to be cancelled.
            it.copy(
                loading = false,
                loadMore = false,
                searchText = query
            )
        }
        searchJob?.cancel()
        pageJob?.cancel()
        // Below three characters the browse list is restored as it was, and the search state is
        // reset so that a later search starts from page 1.
        if (query.length < 3) {
            searchedIndoorServices.clear()
            searchPage = 1
            searchLastPageReached = false
            renderState(
                indoorServices = indoorServices,
                reachLastPage = lastPageReached,
            )
            return
        }

        // Debounce typing before searching
        searchJob = scope.launch {
            try {
                // Another keystroke within 500 ms cancels this job during the delay, so no request
                // is sent.
                delay(500)
                _uiState.update { it.copy(loading = true) }
                // Starting at 1 makes search() ask for page 2 next.
                searchPage = 1
                val indoors = indoorRepository.getIndoorServices(
                    location = myLocation,
                    page = searchPage,
                    searchText = query
                ).await()

                searchedIndoorServices.clear()
                searchedIndoorServices.addAll(indoors)
                searchLastPageReached = indoors.size < PAGE_SIZE
                renderState(
                    indoorServices = searchedIndoorServices,
                    reachLastPage = searchLastPageReached,
                )
            } catch (e: Exception) {
                handleError(e)
            } finally {
                _uiState.update { it.copy(loading = false) }
            }
        }
    }

    /**
     * The location is updated only when both coordinates are present. Otherwise the list is
     * fetched with whatever location is already stored, which is null at first.
     */
    fun onLocationChanged(lat: Float?, lon: Float?) {
        if (lat != null && lon != null) {
            myLocation = Location(lat = lat, long = lon)
            getNearbyIndoorServices()
        } else {
            getServices()
        }
    }

    /**
     * notFound is derived from the list passed in, so an empty search result and an empty browse
     * list both show it.
     */
    private fun renderState(
        indoorServices: List<IndoorService>,
        reachLastPage: Boolean,
    ) {
        val indoorServiceItems = indoorServices
            .map { indoorService ->
                indoorService.toUiState(
                    numberFormat = numberFormat
                )
            }.toPersistentList()
        _uiState.update {
            it.copy(
                indoorServices = indoorServiceItems,
                reachLastPage = reachLastPage,
                notFound = indoorServices.isEmpty()
            )
        }
    }

    companion object {
        /**
         * This constant is not sent with requests. It is used only to detect a short last page.
         */
        private const val PAGE_SIZE = 20
    }

    /**
     * Tracks the screen view once for each ViewModel instance.
     */
    init {
        appEventAnalytics.track(AnalyticsEvent11.ScreenView)
    }
}
