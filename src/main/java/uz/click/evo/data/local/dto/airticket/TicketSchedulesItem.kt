/*
 * Carries one air-ticket schedule entry: a Flight plus text fields, a BigDecimal price and
 * optional baggage figures, all mutable.
 */
package uz.click.evo.data.local.dto.airticket

import java.math.BigDecimal
import uz.click.evo.data.remote.response.airticket.Flight

/**
 * Every property has a default, so TicketSchedulesItem() builds an empty item, and the nullable
 * fields stay null until set.
 */
data class TicketSchedulesItem(
    var flight: Flight = Flight(),
    var classFlights: String = "",
    var classFlight: String = "",
    var startTime: String = "",
    var endTime: String = "",
    var flithtime: String = "",
    var fromTerm: String = "",
    var toTerm: String = "",
    var flightName: String = "",
    var boardName: String = "",
    var price: BigDecimal = BigDecimal.ZERO,
    var baggage: Double? = null,
    var baggageAmount: Double? = null,
    var hand: Double? = null,
    var departFlightUuid: String = "",
    var returnFlightUuid: String? = null,
    var fare: String? = null,
    var isBusiness: Boolean = false
)
