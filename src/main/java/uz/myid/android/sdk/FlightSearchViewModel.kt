/*
 * Holds the state of an air ticket booking screen and submits the booking through the repository.
 * Callers fill routeInfo and selectedFlights before calling submitFlightSearch. That call sends
 * the first depart flight, an optional first return flight and the passengers, flags progress on
 * flightsLiveData and publishes the response to searchResult. triggerRouteCheck only posts
 * CHECK_ROUTE to routeAction.
 */
package uz.myid.android.sdk

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.airticket.AirTicketDto
import uz.click.evo.data.local.dto.airticket.wrapFromResponse
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.click.evo.data.remote.response.airticket.Passenger
import uz.click.evo.ui.airticket.booking.BookinAirTicketInteractor
import uz.click.evo.ui.airticket.booking.BookingState

import androidx.lifecycle.MutableLiveData

class FlightSearchViewModel(val repository: BookinAirTicketInteractor, loggingManager: LoggingManager) : BaseViewModel(loggingManager) {

    var routeInfo: AirTicketDto? = null
    var departDate: AirWaysItem? = null
    var returnDate: AirWaysItem? = null
    var fromCode: String? = null
    var toCode: String? = null

    var adultCount: Int = 0

    var travellerCount: Int = 0

    var selectedCount: Int = 0

    val routeAction = StateLiveData<BookingState>()
    val flightFilter: MutableLiveData<Any> =
        MutableLiveData()

    val flightsLiveData: StateLiveData<Boolean> =
        StateLiveData()
    val selectedFlights = ArrayList<Passenger>()

    val cache = HashMap<String, Int>()

    var searchResult: StateLiveData<Any> =
        StateLiveData()
        private set


    val loadingState = StateLiveData<Boolean>()

    /**
     * Searches flights for the given codes using the current route info and the
     * selected flights; the loading state is cleared once the search finishes.
     */
    fun submitFlightSearch(
        phoneDigits: String,
        email: String
    ) {
        // Returns before loading starts, so flightsLiveData is left unchanged.
        if (routeInfo == null) return
        // A null departFlight list, or a null class on its first entry, also ends the call before
        // any loading flag is set.
        val flightClass = routeInfo?.departFlight?.get(0)?.classFlight ?: return
        val depart = routeInfo?.departFlight?.get(0)?.wrapFromResponse() ?: return
        flightsLiveData.value = true
        // doFinally sets the flag back to false after either success or error; errors go to
        // handleError, and searchResult keeps its earlier value. A null return flight is sent when
        // returnFlight is null or empty.
        disposable.add(repository.addBooking(
            phone = phoneDigits,
            email = email,
            classFlights = flightClass,
            depart = depart,
            returnFlight = routeInfo?.returnFlight?.firstOrNull()?.wrapFromResponse(),
            passengers = selectedFlights
        ).doFinally { flightsLiveData.value = false }
            .subscribe({ searchResult.value = it }, { handleError(it) }))
    }

    fun triggerRouteCheck() {
        routeAction.value = BookingState.CHECK_ROUTE
    }
}
