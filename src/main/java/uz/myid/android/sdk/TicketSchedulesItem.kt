/*
 * Holds one ticket schedule entry as a mutable data class whose properties all have defaults, so
 * it can be built with no arguments and filled in later.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Baggage, baggageAmount, hand, returnFlightUuid and fare are nullable and default to null, while
 * the other strings default to empty.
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
    var isBusiness : Boolean = false
)
