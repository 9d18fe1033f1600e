/*
 * Holds the reports filter screen state. setDateRange and selectService write into the shared
 * filterParams, and applyFilters turns its card and date fields into one FilterState.
 * searchServices fills the services list that selectService later reads. Date-range outcomes go
 * out as one-shot LiveEvents, while the screen, services, loading flag and filter state are kept
 * in StateLiveData.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.ui.reports.ReportsViewModel
import uz.click.evo.ui.reports.sidesheet.SidesheetState as FilterScreen

import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FilterViewModel(
    private val cardsRepository: ApiService5,
    private val filterInteractor: HistorySource,
    private val loggingManager: LoggingManager,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {

    val filters = StateLiveData<FilterScreen>().apply {
        value = FilterScreen.FILTER_MAIN
    }

    private val selectedFilters = StateLiveData<MutableList<FilterScreen>>()

    private var searchJob: Job? = null
    val services = StateLiveData<List<ServiceNameAndId>>()
    val loading = StateLiveData<Boolean>()
    /**
     * This replaces the whole object without recomputing filterState; call applyFilters
     * afterwards.
     */
    var filterParams = FilterItem()
    val rangeApplied = LiveEvent<Boolean>()
    val rangeError = LiveEvent<Boolean>()
    val filterState = StateLiveData<ReportsViewModel.FilterState>()

    /**
     * Equal instants pass; only a from after the to is refused. E.g. from 1000 and to 500 raises
     * rangeError and leaves filterParams as it was.
     */
    fun setDateRange(calendarFrom: Calendar, calendarTo: Calendar) {
        if (calendarFrom.timeInMillis > calendarTo.timeInMillis) {
            rangeError.value = true
            return
        }

        filterParams.fromDate = calendarFrom.timeInMillis
        filterParams.toDate = calendarTo.timeInMillis

        // Both dates are set first, so applyFilters never sees half an interval. filterState is
        // also updated before rangeApplied fires.
        applyFilters()

        rangeApplied.value = true
    }

    fun searchServices(query: String?) {
        // Cancelling comes before the length check, so even a short or null query stops the
        // running search. Since searchJob then still points at that job, its completion clears
        // loading.
        searchJob?.cancel()

        // The search starts only from three characters on.
        if (query != null && query.length >= 3) {
            loading.postValue(true)

            searchJob = scope().launch {
                val result = filterInteractor.loadHistory(query)
                services.value = result
            }

            // invokeOnCompletion runs on success, failure and cancellation alike, so loading is
            // cleared on every path unless a newer search has replaced this one.
            searchJob?.let { job ->
                job.invokeOnCompletion { if (searchJob === job) loading.value = false }
            }
        }
    }

    fun selectService(id: Long) {
        // Picks from the last search result only. An unknown id, or no results yet, leaves
        // filterParams unchanged, and filterState is not recomputed here.
        val serviceName =
            services.value?.firstOrNull { it.serviceId == id }
                ?: return

        filterParams.serviceNameAndId = serviceName
    }

    /**
     * Only card and the two dates count; serviceNameAndId plays no part. E.g. a card set with
     * fromDate null and toDate 5 matches no branch and throws.
     */
    fun applyFilters() {
        when {
            filterParams.card == null && filterParams.fromDate == null && filterParams.toDate == null -> filterState.value = ReportsViewModel.FilterState.FILTER_EMPTY
            filterParams.card == null && filterParams.fromDate != null && filterParams.toDate != null -> filterState.value = ReportsViewModel.FilterState.INTERVAL_PICKED
            filterParams.card != null && filterParams.fromDate == null && filterParams.toDate == null -> filterState.value = ReportsViewModel.FilterState.CARD_PICKED
            filterParams.card != null && filterParams.fromDate != null && filterParams.toDate != null -> filterState.value = ReportsViewModel.FilterState.INTERVAL_AND_CARD_PICKED
            else -> throw Throwable("Date should be interval. fromDate or toDate is null")
        }
    }

    companion object
}
