package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FilterViewModel(
    private val cardsRepository: ApiService5,
    private val filterInteractor: HistorySource,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    /**
     * The screen starts on FILTER_MAIN.
     */
    private val filterResults = StateLiveData<FilterScreen>().apply {
        n(FilterScreen.FILTER_MAIN)
    }

    override val repository: SystemInteractor
        get() = systemInteractor

    private val selectedFilters = StateLiveData<MutableList<FilterScreen>>()

    private var searchJob: Job? = null
    private val services = StateLiveData<List<ServiceNameAndId>>()
    private val loadingState = StateLiveData<Boolean>()
    private var filterParams = FilterItem()
    private var rangeApplied = LiveEvent<Boolean>()
    private val rangeError = LiveEvent<Boolean>()
    private val filterState = StateLiveData<FilterSelection.State>()

    /**
     * Equal instants are accepted. A reversed range only raises rangeError and leaves filterParams
     * untouched.
     */
    fun setDateRange(calendarFrom: Calendar, calendarTo: Calendar) {
        if (calendarFrom.timeInMillis > calendarTo.timeInMillis) {
            rangeError.n(true)
            return
        }

        filterParams.fromDate = calendarFrom.timeInMillis
        filterParams.toDate = calendarTo.timeInMillis

        // filterState is updated before rangeApplied fires.
        updateFilterState()

        rangeApplied.n(true)
    }

    fun getRangeApplied() = rangeApplied

    fun getFilterParams() = filterParams

    fun getLoading9() = loadingState

    fun getFilterState() = filterState

    fun getRangeError() = rangeError

    fun getServices() = services

    fun getFilters() = filterResults

    /**
     * The previous search is cancelled on every call, even when the new query is too short to
     * start one, so older results never arrive late. A null query counts as length 0.
     */
    fun searchServices(query: String?) {
        searchJob?.cancel()

        // The search starts only from three characters on.
        if ((query?.length ?: 0) >= 3) {
            loadingState.q(true)

            searchJob = scope().launch {
                val result = filterInteractor.findServices(query)
                getServices().n(result)
            }

            // invokeOnCompletion runs on success, failure and cancellation alike, so loading is
            // cleared on every path.
            searchJob?.invokeOnCompletion {
                loadingState.n(false)
            }
        }
    }

    /**
     * An id that is not in the current service list leaves the selection unchanged.
     */
    fun selectService(id: Long) {
        val serviceName =
            services.f()?.firstOrNull { it.serviceId == id }
                ?: return

        filterParams.serviceNameAndId = serviceName
    }

    /**
     * This replaces the whole object without recomputing filterState; call updateFilterState
     * afterwards.
     */
    fun setFilterParams(filterParams: FilterItem) {
        this.filterParams = filterParams
    }

    /**
     * The card and the date pair pick the state, and serviceNameAndId is ignored. Exactly one of
     * fromDate or toDate being set throws.
     */
    fun updateFilterState() {
        when {
            filterParams.card == null && filterParams.fromDate == null && filterParams.toDate == null -> filterState.n(
                FilterSelection.State.FILTER_EMPTY
            )
            filterParams.card == null && filterParams.fromDate != null && filterParams.toDate != null -> filterState.n(
                FilterSelection.State.INTERVAL_PICKED
            )
            filterParams.card != null && filterParams.fromDate == null && filterParams.toDate == null -> filterState.n(
                FilterSelection.State.CARD_PICKED
            )
            filterParams.card != null && filterParams.fromDate != null && filterParams.toDate != null -> filterState.n(
                FilterSelection.State.INTERVAL_AND_CARD_PICKED
            )
            else -> throw Throwable("Date should be interval. fromDate or toDate is null")
        }
    }

    companion object
}
