/*
 * Holds the user's booking choices and turns them into a booking request. bookTicket takes the
 * depart and return flights from airTicket and sends them together with selectedPassengers. It
 * exposes the answer through bookingResult, and bookingLoading stays true while that request runs.
 * requestRouteCheck only emits CHECK_ROUTE to routeCheckState.
 */
package uz.click.evo.ui.airticket.booking

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import navigation.BookingNavigation
import uz.click.evo.data.local.dto.airticket.AirTicketDto
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.click.evo.data.repository.AirTicketRepository

class BookingAirTicketViewModel(
    val repository: AirTicketRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    var adultCount = 0
    var childCount = 0
    var departureAirWay: AirWaysItem? = null
    var returnAirWay: AirWaysItem? = null
    var route: String? = null
    var airTicket: AirTicketDto? = null
    var selectedTab = 0
    var sortOrder: String? = null
    val routeCheckState = MutableLiveData<BookingNavigation>()
    val navigationEvent = SingleLiveEvent<Unit>()
    val priceResult = MutableLiveData<Any?>()
    /**
     * Passed to bookTicket with whatever contents it holds at the time of the call.
     */
    val selectedPassengers = ArrayList<Any>()
    val fareMap = HashMap<Any, Int>()
    val bookingResult = MutableLiveData<Any?>()
    val bookingLoading = MutableLiveData<Boolean>()

    fun bookTicket(
        phone: String,
        email: String
    ) {
        // With no airTicket no coroutine starts, so bookingLoading is never set.
        if (airTicket == null) return
        scope().launch {
            bookingLoading.m(true)
            // The visa flag comes from the first depart flight. If departFlight is null, or that
            // flight's checkVisa is null, the repository is never called. An empty departFlight
            // list throws at get(0). returnFlight may be null.
            val result = repository.bookTicket(
                phone = phone,
                email = email,
                isVisaCheck = airTicket?.departFlight?.get(0)?.checkVisa ?: return@launch,
                flights = airTicket?.departFlight ?: return@launch,
                arrivalFlights = airTicket?.returnFlight,
                passengers = selectedPassengers
            )
            // bookingLoading is reset in the completion handler whether or not a result was
            // stored.
            bookingResult.m(result)
        }.invokeOnCompletion { bookingLoading.m(false) }
    }

    fun requestRouteCheck() {
        routeCheckState.m(BookingNavigation.CHECK_ROUTE)
    }


}
