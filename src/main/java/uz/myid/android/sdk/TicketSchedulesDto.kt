/*
 * Turns raw price and flight lists into sorted TicketSchedulesItem lists for display. Each price
 * is joined to its flight by id and converted by toItem. The results are then split into NB fares
 * and other fares, and the non-NB lists are also split by the business flag. Return lists are
 * first narrowed to the prices that belong to one chosen departure. Every list is sorted by
 * ascending price.
 */
package uz.myid.android.sdk

data class TicketSchedulesDto(
    var flightsResponse: ArrayList<Flight> = arrayListOf(),
    var flights: ArrayList<FlightDto> = arrayListOf(),
    var departPrices: ArrayList<TicketPricesDto> = arrayListOf(),
    var returnPrices: ArrayList<TicketPricesDto> = arrayListOf(),
) {
    /**
     * Example: non-business departure prices of 200 and 150 plus an NB fare of 90 give [150, 200].
     * The 90 appears only in getDepartNBItems. The sort is stable, so equal prices keep their
     * input order.
     */
    fun getDepartItems(isBusiness: Boolean): List<TicketSchedulesItem> {
        return departPrices.map { price ->
            val flight = flightsResponse.find { it.idFlight == price.departFlightId }
            price.toItem(flight)
        }.filter { it.isBusiness() == isBusiness }
            .filter { it.fare != TariffType.NB.value }
            .sortedWith { a,b -> compareValues(a.price, b.price) }
    }
    fun getDepartNBItems(): List<TicketSchedulesItem> {
        return departPrices.map { price ->
            val flight = flightsResponse.find { it.idFlight == price.departFlightId }
            price.toItem(flight)
        }.filter { it.fare == TariffType.NB.value }
            .sortedWith { a,b -> compareValues(a.price, b.price) }
    }

    /**
     * A return price is kept only when its class, departure flight id and departure flight uuid
     * all equal the arguments. It is then joined on returnFlightId rather than departFlightId.
     */
    fun getReturnItems(uuidFlights: String, classFlights: String, departFlightId: String, isBusiness: Boolean): List<TicketSchedulesItem> {
        return returnPrices.filter { price -> price.classFlights == classFlights && price.departFlightId == departFlightId && price.departFlightUuid == uuidFlights }.map { price ->
            val flight = flightsResponse.find { it.idFlight == price.returnFlightId }
            price.toItem(flight)
        }.filter { it.isBusiness() == isBusiness }
            .filter { it.fare != TariffType.NB.value }
            .sortedWith { a,b -> compareValues(a.price, b.price) }

    }
    fun getReturnNBItems(uuidFlights: String, classFlights: String, departFlightId: String): List<TicketSchedulesItem> {
        return returnPrices.filter { price -> price.classFlights == classFlights && price.departFlightId == departFlightId && price.departFlightUuid == uuidFlights }.map { price ->
            val flight = flightsResponse.find { it.idFlight == price.returnFlightId }
            price.toItem(flight)
        }
            .filter { it.fare == TariffType.NB.value }
            .sortedWith { a,b -> compareValues(a.price, b.price) }

    }

    /**
     * Fare, price, baggage and both uuids always come from the price, while the times, names and
     * board come from the flight and fall back to empty strings when it is null.
     */
    private fun TicketPricesDto.toItem(flight: Flight?): TicketSchedulesItem{
        return TicketSchedulesItem(
            flight = flight ?: Flight(),
            classFlights = classFlights,
            classFlightItem = classFlightItem,
            deptime = flight?.deptime ?: "",
            arrtime = flight?.arrtime ?: "",
            flithtime = flight?.flithtime ?: "",
            fromName = flight?.fromTerm ?: "",
            toName = flight?.toTerm ?: "",
            flightName = flight?.flightName ?: "",
            boardName = flight?.boardName ?: "",
            price = price,
            baggage = baggage,
            baggageAmount = baggageAmount,
            hand = hand,
            departFlightUuid = departFlightUuid,
            returnFlightUuid = returnFlightUuid,
            fare = fare,
            business = business,
        )
    }
}
