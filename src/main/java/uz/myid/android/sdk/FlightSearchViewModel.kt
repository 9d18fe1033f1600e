package uz.myid.android.sdk

import uz.click.evo.data.repository.AirTicketsRepository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class FlightSearchViewModel(val repository: AirTicketsRepository, private val systemInteractor: SystemInteractor, loggingManager: ExceptionHandler) : BaseViewModel3(loggingManager) {
    override val repository: SystemInteractor get() = systemInteractor

    var routeInfo: AirTicketDto? = null
    var departDate: AirportDto? = null
    var returnDate: AirportDto? = null
    var fromCode: String? = null
    var toCode: String? = null

    var adultCount: Int = 0

    var travellerCount: Int = 0

    var selectedCount: Int = 0

    val routeAction = StateLiveData<RouteCheckState>()
    val flightFilter: MutableLiveData<Any> =
        MutableLiveData()

    val flightsLiveData: StateLiveData<Any> =
        StateLiveData()
    val selectedFlights = ArrayList<FlightDto>()

    val cache = HashMap<String, Any>()

    var searchResult: StateLiveData<Any> =
        StateLiveData()
        private set


    val loadingState = StateLiveData<Boolean>()

    /**
     * Searches flights for the given codes using the current route info and the
     * selected flights; the loading state is cleared once the search finishes.
     */
    fun submitFlightSearch(
        fromCode: String,
        toCode: String
    ) {
        // Returns before launching, so loadingState is left unchanged.
        if (routeInfo == null) return
        viewModelScope.launch {
            loadingState.value = true
            searchResult.value = repository.searchFlights(
                fromCode = fromCode,
                toCode = toCode,
                visaRequired = routeInfo?.departFlight?.get(0)?.checkVisa ?: return@launch,
                passengers = routeInfo?.departFlight ?: return@launch,
                returnFlight = routeInfo?.returnFlight,
                luggageList = selectedFlights
            )
        }.invokeOnCompletion { loadingState.value = false }
    }

    fun triggerRouteCheck() {
        routeAction.value = RouteCheckState.CHECK_ROUTE
    }
}
