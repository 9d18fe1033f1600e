/*
 * Bundles a list of ticket offers with one schedule date value as a single result.
 */
package uz.click.evo.data.local.dto.airticket

import uz.click.evo.data.remote.response.airticket.AirTicketScheduleDate

data class AirTicketScheduleFlightResult(
    val ticketDto: List<AirTicketDto>,
    val scheduleSuggestDate: AirTicketScheduleDate
)
