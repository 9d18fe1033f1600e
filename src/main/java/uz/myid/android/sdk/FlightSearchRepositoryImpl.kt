/*
 * Fetches schedule suggestions and available flights for one route and date range. Each returned
 * ticket is converted into an AirTicketDto, and both lists come back in one
 * AirTicketScheduleFlightResult. The repository calls are Rx sources bridged to coroutines with
 * await.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.dto.airticket.AirTicketDto
import uz.click.evo.data.local.dto.airticket.AirTicketScheduleFlightResult
import uz.click.evo.data.local.dto.airticket.wrapFromResponse
import uz.click.evo.data.repository.AirTicketsRepository

class FlightSearchRepositoryImpl(
    private val repository: AirTicketsRepository
) : RemoteFetcher {

    override suspend fun fetchData(
        from: String,
        to: String,
        departDate: String,
        returnDate: String?,
        adts: Int,
        chds: Int,
        infs: Int
    ): AirTicketScheduleFlightResult {
        // The requests run one after another, so the flight search starts only after the schedule
        // call completes, and an error in either ends fetchData. The passenger counts go only to
        // the flight search.
        val schedules = repository.getSuggestSchedules(from, to, departDate, returnDate).await()
        val airTickets = repository.getAirWaysFlights(from, to, departDate, returnDate, adts, chds, infs).await()
        val tickets = airTickets.map { originTicket ->
            val departFlight = originTicket.departFlight.map { originFlight ->
                originFlight.wrapFromResponse()
            }
            val returnFlight = originTicket.returnFlight?.map { originFlight ->
                originFlight.wrapFromResponse()
            }
            val ticket = AirTicketDto(
                departFlight = departFlight,
                returnFlight = returnFlight,
                cabin = originTicket.cabin,
                avail = originTicket.avail,
                departConnect = departFlight.first().connect,
                returnConnect = returnFlight?.first()?.connect,
                prices = originTicket.prices,
                totalAmount = originTicket.totalAmount
            )
            ticket
        }
        return AirTicketScheduleFlightResult(ticketDto = tickets, scheduleSuggestDate = schedules)
    }
}
