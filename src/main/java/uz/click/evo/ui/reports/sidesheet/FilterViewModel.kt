/*
 * Holds the report filter being edited in a side sheet: a date range and a service picked from
 * search results, both written into the mutable selectedFilter. setDateRange checks and stores the
 * range, derives filterType from which fields are set, then fires applyEvent. search fills
 * services, and selectService then picks from those results by id. The screen starts on
 * FILTER_MAIN.
 */
package uz.click.evo.ui.reports.sidesheet

import androidx.lifecycle.MutableLiveData
import cr.FilterScreen
import cr.ReportFilterState
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import qj.SearchInteractor
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.report.ServiceNameAndId
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.ui.reports.ReportsViewModel
import java.util.Calendar

class FilterViewModel(
    private val cardsRepository: CardsRepository,
    private val interactor: SearchInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val screenState = MutableLiveData<FilterScreen>()
    private val selectedFilterType = MutableLiveData<ReportsViewModel.FilterState>()
    val services = MutableLiveData<List<ServiceNameAndId>>()
    val searchLoading = MutableLiveData<Boolean>()
    private var searchJob: Job? = null

    var selectedFilter: ReportFilterState = ReportFilterState()
    var applyEvent = SingleLiveEvent<Unit>()
        private set
    val errorEvent = SingleLiveEvent<Unit>()
    val filterType = MutableLiveData<ReportsViewModel.FilterState>()

    init {
        screenState.value = FilterScreen.FILTER_MAIN
    }

    fun setDateRange(fromCalendar: Calendar, toCalendar: Calendar) {
        // A start after the end only fires errorEvent and leaves the filter unchanged. Equal times
        // are accepted.
        if (fromCalendar.timeInMillis > toCalendar.timeInMillis) return errorEvent.call()
        selectedFilter.fromDate = fromCalendar.timeInMillis
        selectedFilter.toDate = toCalendar.timeInMillis
        updateFilterType()
        applyEvent.call()
    }

    fun search(word: String?) {
        // The running search is cancelled before the length check, so a query shortened below
        // three characters still stops it.
        searchJob?.cancel()
        // Null counts as length 0, so null, an empty query and any two-character query return
        // without searching.
        if (word?.length ?: 0 < 3) return
        searchLoading.postValue(true)
        searchJob = scope.launch {
            services.value = interactor.searchServices(word)
        }
        // Completion handlers also run on failure or cancellation, so the spinner is cleared
        // unless a newer search has replaced this one.
        searchJob?.let { job -> job.invokeOnCompletion { if (searchJob === job) searchLoading.value = false } }
    }

    fun selectService(serviceId: Long) {
        // Only ids from the latest search results can be picked. An unknown id or an empty result
        // leaves the service unchanged.
        val currentServices = services.value ?: return
        val selected = currentServices.firstOrNull { it.serviceId == serviceId } ?: return
        selectedFilter.service = selected
    }

    /**
     * Both dates null means no interval, and both set means an interval. When exactly one is set,
     * for example fromDate set and toDate null, no branch matches and a Throwable is thrown.
     * setDateRange always sets both dates.
     */
    fun updateFilterType() {
        when {
            selectedFilter.service == null && selectedFilter.fromDate == null && selectedFilter.toDate == null ->
                filterType.value = ReportsViewModel.FilterState.FILTER_EMPTY

            selectedFilter.service == null && selectedFilter.fromDate != null && selectedFilter.toDate != null ->
                filterType.value = ReportsViewModel.FilterState.INTERVAL_PICKED

            selectedFilter.service != null && selectedFilter.fromDate == null && selectedFilter.toDate == null ->
                filterType.value = ReportsViewModel.FilterState.CARD_PICKED

            selectedFilter.service != null && selectedFilter.fromDate != null && selectedFilter.toDate != null ->
                filterType.value = ReportsViewModel.FilterState.INTERVAL_AND_CARD_PICKED

            else -> {
                throw Throwable("Date should be interval. fromDate or toDate is null")
            }
        }
    }

    companion object

}
