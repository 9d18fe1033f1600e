/*
 * Holds the route, dates, passenger counts and results for an air ticket schedule screen, and
 * exposes them through LiveData and one-shot events. search reuses the stored parameters and hands
 * them to loadSchedules, which stores them, fetches flights in a coroutine and publishes the full
 * ticket list. applyFilter narrows that stored list by cabin, baggage, directness and penalty
 * flags. updateState turns the currently delivered list into SUCCESS or ERROR, so it only reflects
 * lists that have already reached ticketsLiveData.
 */
package uz.click.evo.ui.airticket.schedules

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import domain.AirTicketInteractor
import uz.click.evo.utils.livedata.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.core.base.LoggingManager
import network.ApiException
import uz.click.evo.data.local.dto.airticket.AirTicketDto
import uz.click.evo.data.local.dto.airticket.FilterTicketDto
import uz.click.evo.data.local.dto.airticket.SchedulesState
import uz.click.evo.data.local.dto.airticket.TicketType
import uz.click.evo.data.remote.response.airticket.AirTicketScheduleDate
import uz.click.evo.data.remote.response.airticket.AirWaysItem

class AirTicketsSchedulesViewModel(
    private val interactor: AirTicketInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    var fromItem: AirWaysItem? = null
    var toItem: AirWaysItem? = null
    var departDate = ""
    var returnDate: String? = null
    var adultCount: Int = 0
    var childCount: Int = 0
    var infantCount: Int = 0
    var errorMessage: String? = null
    var selectedTicket: AirTicketDto? = null
    val errorEvent = SingleLiveEvent<Unit>()
    val ticketSelectEvent = SingleLiveEvent<Unit>()
    val state = MutableLiveData<SchedulesState>()
    val ticketsLiveData = MutableLiveData<List<AirTicketDto>>()
    var scheduleDate: AirTicketScheduleDate? = null
    var tickets = listOf<AirTicketDto>()
    var filterTicket = FilterTicketDto()
        private set
    /**
     * Does nothing unless both airports are set. A null date or returnDate falls back to the
     * stored value, so search(null, null) repeats the last query.
     */
    fun search(date: String?, returnDate: String?) {
        val from = fromItem
        val to = toItem
        if (from != null && to != null) {
            loadSchedules(
                from,
                to,
                date ?: this.departDate,
                returnDate ?: this.returnDate,
                adultCount,
                childCount,
                infantCount
            )
        }
    }

    /**
     * Passing true means only the cabin and tariff test decides the outcome. Results are ordered
     * cheapest first by totalAmount.
     */
    fun filterBusiness(list: List<AirTicketDto>): List<AirTicketDto> {
        return list.filter { isBusinessMatch(true, it) }.sortedBy { it.totalAmount }
    }

    fun filterEconomy(list: List<AirTicketDto>): List<AirTicketDto> {
        return list.filter { isEconomyMatch(true, it) }.sortedBy { it.totalAmount }
    }

    fun filterNb(list: List<AirTicketDto>): List<AirTicketDto> {
        return list.filter { isNbMatch(true, it) }.sortedBy { it.totalAmount }
    }

    fun loadSchedules(
        fromItem: AirWaysItem,
        toItem: AirWaysItem,
        departDate: String,
        returnDate: String?,
        adultCount: Int,
        childCount: Int,
        infantCount: Int
    ) {
        // Clears the previous message so a stale error does not survive a new load. The stored
        // parameters are what search later falls back to.
        errorMessage = null
        this.fromItem = fromItem
        this.toItem = toItem
        this.departDate = departDate
        this.returnDate = returnDate
        this.adultCount = adultCount
        this.childCount = childCount
        this.infantCount = infantCount
        state.value = SchedulesState.LOADING
        scope.launch {
            try {
                val response = interactor.getScheduleFlights(
                    fromItem.code,
                    toItem.code,
                    departDate,
                    returnDate,
                    adultCount,
                    childCount,
                    infantCount
                )
                // tickets keeps the unfiltered list that applyFilter always starts from, so a new
                // filter never stacks on an older one.
                withContext(Dispatchers.Main) {
                    tickets = response.ticketDto
                    ticketsLiveData.postValue(response.ticketDto)
                    scheduleDate = response.scheduleSuggestDate
                }
            } catch (e: Exception) {
                // Only ApiException carries a server message; any other failure leaves
                // errorMessage null. The empty list posted next makes updateState report ERROR.
                if (e is ApiException) {
                    errorMessage = e.errorResponse.message
                }
                withContext(Dispatchers.Main) { ticketsLiveData.postValue(listOf()) }
                reportError(e)
            }
        }.invokeOnCompletion {
            // Runs when the job ends for any reason, including success, so observers must check
            // errorMessage or the ticket list to tell the outcome.
            errorEvent.call()
        }
    }

    fun refreshState() {
        updateState()
    }

    fun selectTicket(it: AirTicketDto) {
        selectedTicket = it
        ticketSelectEvent.call()
    }

    fun applyFilter(filterTicket: FilterTicketDto) {
        this.filterTicket = filterTicket

        // Each stage passes every ticket when its flag is off. The class stage keeps a ticket if
        // it matches any enabled category. For example, with business and no-baggage on, it keeps
        // "B" cabin tickets without the NB tariff plus every NB tariff ticket.
        val filteredTickets = tickets.asSequence()
            .filter { ticketDto ->
                if (filterTicket.isBusinessClass || filterTicket.isEconomyClass || filterTicket.isNoBaggage) {
                    isBusinessMatch(filterTicket.isBusinessClass, ticketDto) ||
                            isEconomyMatch(filterTicket.isEconomyClass, ticketDto) ||
                            isNbMatch(filterTicket.isNoBaggage, ticketDto)
                } else {
                    true
                }
            }
            .filter { ticketDto ->
                if (filterTicket.isOnlyDirect) {
                    // Direct means exactly one departure segment and either no return segments or
                    // exactly one.
                    ticketDto.departFlight.size == 1 && ticketDto.returnFlight.isNullOrEmpty() ||
                            ticketDto.departFlight.size == 1 && ticketDto.returnFlight?.size == 1
                } else {
                    true
                }
            }
            .filter { ticketDto ->
                if (filterTicket.isCanBeReturn) {
                    // Penalties are read from the first departure segment only, so departFlight
                    // must not be empty.
                    ticketDto.departFlight[0].penalty.returnFlight.type != "nobag"
                } else {
                    true
                }
            }
            .filter { ticketDto ->
                if (filterTicket.isCanExchange) {
                    ticketDto.departFlight[0].penalty.rename.type != "nobag"
                } else {
                    true
                }
            }
            .toList()
        ticketsLiveData.postValue(filteredTickets)
    }

    /**
     * Business and economy both exclude the NB tariff, so an NB ticket can match only isNbMatch. A
     * false flag makes each check false.
     */
    private fun isBusinessMatch(b: Boolean, it: AirTicketDto) =
        b && it.cabin == "B" && it.departFlight[0].tariffType != TicketType.NB.value

    private fun isEconomyMatch(b: Boolean, it: AirTicketDto) =
        b && it.cabin == "E" && it.departFlight[0].tariffType != TicketType.NB.value

    private fun isNbMatch(b: Boolean, it: AirTicketDto) =
        b && it.departFlight[0].tariffType == TicketType.NB.value

    /**
     * Leaves state untouched while ticketsLiveData has no value yet.
     */
    fun updateState() {
        ticketsLiveData.value?.let {
            if (it.isEmpty()) {
                state.value = SchedulesState.ERROR
            } else {
                state.value = SchedulesState.SUCCESS
            }
        }
    }
}
