/*
 * Holds one flight-ticket search. loadTickets stores the query, posts LOADING, fetches off the
 * main thread and then writes the tickets, the filtered list and the suggested date on Main.
 * applyFilter rebuilds filteredTickets from the stored tickets. updateLoadingState turns that list
 * into SUCCESS or ERROR, so it needs a load or filter to have set a value first. updateDates
 * repeats the last search with new dates, and selectTicket records a choice and signals
 * selectionChanged.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.response.airticket.AirTicketScheduleDate
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.click.evo.data.local.dto.airticket.AirTicketDto
import uz.click.evo.data.local.dto.airticket.TicketType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TicketSearchViewModel(
    private val interactor: RemoteFetcher,
    private val loggingManager: LoggingManager,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {

    /**
     * Replaced on each successful load with the result's suggested schedule date.
     */
    var scheduleSuggestDate: AirTicketScheduleDate? = null


    /**
     * Last query values, written by loadTickets and reused by updateDates.
     */
    var origin: AirWaysItem? = null
    var destination: AirWaysItem? = null
    var date: String = ""
    var returnDate: String? = null
    var adults: Int = 0
    var children: Int = 0
    var infants: Int = 0
    /**
     * Cleared at the start of each load and set only when the failure is an ApiResponseException.
     */
    var errorMessage: String? = null

    var selectedTicket: AirTicketDto? = null
    val loadingState = StateLiveData<LoadState>()
    val filteredTickets = StateLiveData<List<AirTicketDto>>()
    val errorState = LiveEvent<Boolean>()
    /**
     * Full result of the last successful load. applyFilter always starts from it, so successive
     * filters replace each other rather than stack.
     */
    var tickets: List<AirTicketDto> = emptyList()
    var filter: FilterTicketDto = FilterTicketDto()

    fun updateDates(newDate: String?, newReturnDate: String?) {
        // A null argument keeps the stored value, so a stored return date cannot be cleared
        // through this method.
        val dateToUse = newDate ?: this.date
        val returnDateToUse = newReturnDate ?: this.returnDate

        val currentOrigin = this.origin
        val currentDestination = this.destination

        // Without both airports from an earlier load, the call has no effect.
        if (currentOrigin != null && currentDestination != null) {
            loadTickets(
                origin = currentOrigin,
                destination = currentDestination,
                date = dateToUse,
                returnDate = returnDateToUse,
                adults = this.adults,
                children = this.children,
                infants = this.infants
            )
        }
    }

    fun updateLoadingState() {
        // An empty list reads as ERROR, and that includes the one set after a failed load.
        val filteredList = filteredTickets.getValue() ?: return // Exit if the list is null
        if (filteredList.isEmpty()) {
            loadingState.postValue(LoadState.ERROR)
        } else {
            loadingState.postValue(LoadState.SUCCESS)
        }
    }


    fun refreshLoadingState() {
        updateLoadingState()
    }

    fun selectTicket(item: AirTicketDto) {
        selectedTicket = item
        // The post reaches observers asynchronously, after selectedTicket is already set.
        selectionChanged.postValue(true)
    }


    val selectionChanged = LiveEvent<Boolean>()

    fun applyFilter(filter: FilterTicketDto) {
        this.filter = filter

        // Class and baggage flags are OR-ed. For example, with economy and no-baggage on, E non-NB
        // and all NB tickets pass while B non-NB tickets drop. With no flag on, this stage keeps
        // every ticket.
        val anyFilterActive = filter.isEconomyClass || filter.isBusinessClass || filter.isNoBaggage

        val filteredSequence = tickets.asSequence().filter { ticket ->
            when {
                anyFilterActive -> {
                    matchesEconomy(filter.isEconomyClass, ticket) ||
                            matchesBusiness(filter.isBusinessClass, ticket) ||
                            matchesNoBaggage(filter.isNoBaggage, ticket)
                }
                else -> true
            }
        }.filter { ticket ->
            !filter.isOnlyDirect ||
                    (ticket.departFlight.size == 1 && (ticket.returnFlight.isNullOrEmpty() || ticket.returnFlight?.size == 1))
        }.filter { ticket ->

            val depart = ticket.departFlight.firstOrNull()
            // Each penalty is checked only when its flag is on, from the first outbound segment. A
            // missing segment or penalty gives null and passes.
            val returnFlightPenalty = if (filter.isCanBeReturn) depart?.penalty?.returnFlight?.type else null
            val renamePenalty = if (filter.isCanExchange) depart?.penalty?.rename?.type else null

            // Quyidagi holatda penalty "nobag" bo‘lsa filtrdan chiqarib tashlaymiz
            returnFlightPenalty != "nobag" && renamePenalty != "nobag"
        }

        // The stages run lazily per ticket: class and baggage, then direct-only (one outbound
        // segment and no return or a one-segment return), then penalty.
        val finalList = filteredSequence.toList()
        // updateLoadingState reads this value, so call it after applyFilter to refresh the state.
        filteredTickets.setValue(finalList)

    }


    fun matchesEconomy(isEconomy: Boolean, airTicketDto: AirTicketDto): Boolean {
        // Expects at least one outbound segment, since departFlight[0] is read. A match needs
        // cabin "E" and a non-NB tariff on the first segment.
        return isEconomy && airTicketDto.cabin == "E" && airTicketDto.departFlight[0].tariffType != TicketType.NB.value
    }

    fun matchesBusiness(isBusinessClass: Boolean, airTicketDto: AirTicketDto): Boolean {
        return isBusinessClass && airTicketDto.cabin == "B" && airTicketDto.departFlight[0].tariffType != TicketType.NB.value
    }

    fun matchesNoBaggage(isNoBaggage: Boolean, airTicketDto: AirTicketDto): Boolean {
        return isNoBaggage && airTicketDto.departFlight[0].tariffType == TicketType.NB.value
    }

    /**
     * Same rule as matchesEconomy without the flag, sorted ascending by totalAmount. The business
     * and NB variants below follow the same pattern.
     */
    fun filterEconomyTickets(list: List<AirTicketDto>): List<AirTicketDto> {
        return list.filter { it.cabin == "E" && it.departFlight[0].tariffType != TicketType.NB.value }
            .sortedWith(EconomyAmountComparator())
    }

    fun filterBusinessTickets(list: List<AirTicketDto>): List<AirTicketDto> {
        return list.filter { it.cabin == "B" && it.departFlight[0].tariffType != TicketType.NB.value }
            .sortedWith(BusinessAmountComparator())
    }

    fun filterNbTickets(list: List<AirTicketDto>): List<AirTicketDto> {
        return list.filter { it.departFlight[0].tariffType == TicketType.NB.value }
            .sortedWith(NbAmountComparator())
    }

    /**
     * All three comparators order by totalAmount ascending using compareValues.
     */
    class EconomyAmountComparator : Comparator<AirTicketDto> {
        override fun compare(a: AirTicketDto, b: AirTicketDto): Int {
            return compareValues(a.totalAmount, b.totalAmount)
        }
    }
    class NbAmountComparator : Comparator<AirTicketDto> {
        override fun compare(a: AirTicketDto, b: AirTicketDto): Int {
            return compareValues(a.totalAmount, b.totalAmount)
        }
    }

    class BusinessAmountComparator : Comparator<AirTicketDto> {
        override fun compare(a: AirTicketDto, b: AirTicketDto): Int {
            return compareValues(a.totalAmount, b.totalAmount)
        }
    }

    fun loadTickets(
        origin: AirWaysItem,
        destination: AirWaysItem,
        date: String,
        returnDate: String?,
        adults: Int,
        children: Int,
        infants: Int
    ) {
        // Stored before the request so updateDates can repeat this query even if it fails.
        errorMessage = null
        this.origin = origin
        this.destination = destination
        this.date = date
        this.returnDate = returnDate
        this.adults = adults
        this.children = children
        this.infants = infants

        // This method only posts LOADING. Only updateLoadingState moves the state on to SUCCESS or
        // ERROR.
        loadingState.postValue(LoadState.LOADING)
        scope().launch {
            try {
                val result = interactor.fetchData(
                    from = origin.code,
                    to = destination.code,
                    date = date,
                    date2 = returnDate,
                    adults = adults,
                    children = children,
                    babies = infants,
                )

                // Both lists are written together on Main so they match. The current filter is not
                // reapplied, so the new list shows unfiltered.
                withContext(Dispatchers.Main) {
                    tickets = result.ticketDto
                    filteredTickets.setValue(result.ticketDto)
                    scheduleSuggestDate = result.scheduleSuggestDate
                }

            } catch (e: Exception) {
                // Only API errors carry a message. Other exceptions leave errorMessage null, and
                // an empty list is set either way before errorProcess runs.
                if (e is ApiResponseException) {
                    errorMessage = e.error.message
                }
                withContext(Dispatchers.Main) {
                    filteredTickets.setValue(emptyList())
                }
                errorProcess(e)
            }
        }.invokeOnCompletion {
            // Posted whenever the job finishes, whether it failed or not
            errorState.postValue(true)
        }
    }
}
