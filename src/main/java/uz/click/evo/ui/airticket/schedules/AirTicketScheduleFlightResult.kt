/*
 * Pairs the built ticket schedule DTO with the schedule date suggestions returned for the same
 * search.
 */
package uz.click.evo.ui.airticket.schedules

import uz.click.evo.data.local.dto.airticket.TicketSchedulesDto
import uz.click.evo.data.remote.response.airticket.AirTicketScheduleDate

data class AirTicketScheduleFlightResult(
        val ticketDto: TicketSchedulesDto,
        val scheduleSuggestDate: AirTicketScheduleDate
)
