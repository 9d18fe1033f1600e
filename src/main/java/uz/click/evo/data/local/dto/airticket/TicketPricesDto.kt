/*
 * Holds one ticket price option: depart and optional return flight identifiers, class, price,
 * baggage allowances and fare, all mutable.
 */
package uz.click.evo.data.local.dto.airticket

import java.math.BigDecimal

/**
 * Every property has a default, so an empty instance is possible: strings are empty, price is
 * zero, and nullable fields are null.
 */
data class TicketPricesDto(
    var departFlightUuid: String = "",
    var returnFlightUuid: String? = null,
    var departFlightId: String = "",
    var returnFlightId: String? = null,
    var classFlights: String = "",
    var price: BigDecimal = BigDecimal.ZERO,
    var baggage: Double? = null,
    var baggageAmount: Double? = null,
    var hand: Double? = null,
    var fare: String? = null,
    var business: Boolean = false,
    var classFlightItem: String = ""
)
