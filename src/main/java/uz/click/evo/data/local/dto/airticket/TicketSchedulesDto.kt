/*
 * Turns a flight-schedule response into price-sorted display rows for the outbound and return
 * legs. Each price entry is matched to its Flight in flightsResponse by id, and the two are merged
 * into one TicketSchedulesItem. Outbound rows come from departPrices. Return rows come from
 * returnPrices, first narrowed to the entries tied to one chosen outbound offer. Each leg has two
 * list methods: one keeps fares other than NB for a given business flag, and the other keeps only
 * NB fares.
 */
package uz.click.evo.data.local.dto.airticket

import uz.click.evo.data.remote.response.airticket.Flight

/**
 * All lists are mutable and start empty, so until they are filled every getter returns an empty
 * list.
 */
data class TicketSchedulesDto(
    var flightsResponse: ArrayList<Flight> = ArrayList(),
    var flights: ArrayList<FlightDto> = ArrayList(),
    var departPrices: ArrayList<TicketPricesDto> = ArrayList(),
    var returnPrices: ArrayList<TicketPricesDto> = ArrayList(),
) {

    fun getDepartItems(isBusiness: Boolean): List<TicketSchedulesItem> {
        return departPrices.map {
            val flightId = it.departFlightId

            // find scans the whole list and takes the first flight with a matching idFlight. If
            // none matches, the row is still built, using a default Flight() and empty strings for
            // every text field, so an unmatched price is never dropped.
            val flight = flightsResponse.find { flight -> flight.idFlight == flightId }

            // The depart* and returnFlightId fields are filled from the uuid fields of the price
            // entry, not from the numeric id used for the lookup above.
            TicketSchedulesItem(
                flight = flight ?: Flight(),
                departClassFlights = it.classFlights,
                departFlightClass = it.classFlightItem,
                departTimeStart = flight?.deptime.orEmpty(),
                departTimeEnd = flight?.arrtime.orEmpty(),
                departFlightDuration = flight?.flithtime.orEmpty(),
                departCityFrom = flight?.fromTerm.orEmpty(),
                departCityTo = flight?.toTerm.orEmpty(),
                departFlightNumber = flight?.flightName.orEmpty(),

                airlineName = flight?.boardName.orEmpty(),
                price = it.price,
                baggage = it.baggage,
                twentyThreeKgBaggage = it.baggageAmount,
                sevenKgBaggage = it.hand,
                departFlightId = it.departFlightUuid,
                returnFlightId = it.returnFlightUuid,

                fare = it.fare,
                isBusiness = it.business
            )
        }.filter {
            // Filtering runs after mapping, so rows are built even for entries that are then
            // discarded. An NB fare is always excluded here whatever its business flag; for
            // example, isBusiness = true with fare NB is dropped.
            it.isBusiness == isBusiness && it.fare != TicketType.NB.value
        }.sortedBy { it.price }
    }

    /**
     * Works like getDepartItems but takes no class argument, so NB rows of both business and
     * economy appear together, cheapest first.
     */
    fun getDepartNBItems(): List<TicketSchedulesItem> {
        return departPrices.map {
            val flightId = it.departFlightId

            val flight = flightsResponse.find { flight -> flight.idFlight == flightId }

            TicketSchedulesItem(
                flight = flight ?: Flight(),
                departClassFlights = it.classFlights,
                departFlightClass = it.classFlightItem,
                departTimeStart = flight?.deptime.orEmpty(),
                departTimeEnd = flight?.arrtime.orEmpty(),
                departFlightDuration = flight?.flithtime.orEmpty(),
                departCityFrom = flight?.fromTerm.orEmpty(),
                departCityTo = flight?.toTerm.orEmpty(),
                departFlightNumber = flight?.flightName.orEmpty(),

                airlineName = flight?.boardName.orEmpty(),
                price = it.price,
                baggage = it.baggage,
                twentyThreeKgBaggage = it.baggageAmount,
                sevenKgBaggage = it.hand,
                departFlightId = it.departFlightUuid,
                returnFlightId = it.returnFlightUuid,
                fare = it.fare,
                isBusiness = it.business
            )
        }.filter {
            // The business flag is not checked, so NB rows of any class are kept.
            it.fare == TicketType.NB.value
        }.sortedBy { it.price }
    }

    /**
     * uuidFlights, classFlights and departFlightId come from the outbound row the user picked, and
     * all three must match exactly. If any one differs, for example a different class, the result
     * is empty.
     */
    fun getReturnItems(uuidFlights: String, classFlights: String, departFlightId: String, isBusiness: Boolean): List<TicketSchedulesItem> {
        // The name holds the filtered price entries, not an id.
        val returnFlightId = returnPrices.filter { it.classFlights == classFlights && it.departFlightId == departFlightId && it.departFlightUuid == uuidFlights }
        return returnFlightId.map {
            // The lookup uses returnFlightId, so the depart* fields of each row describe the
            // return flight, which keeps the row shape the same for both legs.
            val flightId = it.returnFlightId
            val flight = flightsResponse.find { flight -> flight.idFlight == flightId }

            TicketSchedulesItem(
                flight = flight ?: Flight(),
                departClassFlights = it.classFlights,
                departFlightClass = it.classFlightItem,
                departTimeStart = flight?.deptime.orEmpty(),
                departTimeEnd = flight?.arrtime.orEmpty(),
                departFlightDuration = flight?.flithtime.orEmpty(),
                departCityFrom = flight?.fromTerm.orEmpty(),
                departCityTo = flight?.toTerm.orEmpty(),
                departFlightNumber = flight?.flightName.orEmpty(),

                airlineName = flight?.boardName.orEmpty(),
                price = it.price,
                baggage = it.baggage,
                twentyThreeKgBaggage = it.baggageAmount,
                sevenKgBaggage = it.hand,
                departFlightId = it.departFlightUuid,
                returnFlightId = it.returnFlightUuid,
                fare = it.fare,
                isBusiness = it.business
            )
        }.filter {
            // The same rule as the outbound list: same business flag and no NB fare, sorted by
            // price in ascending order.
            it.isBusiness == isBusiness && it.fare != TicketType.NB.value
        }.sortedBy { it.price }
    }

    fun getReturnNBItems(uuidFlights: String, classFlights: String, departFlightId: String): List<TicketSchedulesItem> {
        // The same narrowing as getReturnItems. Only the final filter differs.
        val returnFlightId = returnPrices.filter { it.classFlights == classFlights && it.departFlightId == departFlightId && it.departFlightUuid == uuidFlights }
        return returnFlightId.map {
            val flightId = it.returnFlightId
            val flight = flightsResponse.find { flight -> flight.idFlight == flightId }

            TicketSchedulesItem(
                flight = flight ?: Flight(),
                departClassFlights = it.classFlights,
                departFlightClass = it.classFlightItem,
                departTimeStart = flight?.deptime.orEmpty(),
                departTimeEnd = flight?.arrtime.orEmpty(),
                departFlightDuration = flight?.flithtime.orEmpty(),
                departCityFrom = flight?.fromTerm.orEmpty(),
                departCityTo = flight?.toTerm.orEmpty(),
                departFlightNumber = flight?.flightName.orEmpty(),

                airlineName = flight?.boardName.orEmpty(),
                price = it.price,
                baggage = it.baggage,
                twentyThreeKgBaggage = it.baggageAmount,
                sevenKgBaggage = it.hand,
                departFlightId = it.departFlightUuid,
                returnFlightId = it.returnFlightUuid,
                fare = it.fare,
                isBusiness = it.business
            )
        }.filter {
            // NB fares are kept without checking the business flag.
            it.fare == TicketType.NB.value
        }.sortedBy { it.price }
    }
}
