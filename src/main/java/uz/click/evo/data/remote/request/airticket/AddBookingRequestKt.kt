/*
 * Extension functions that copy fields, by position, from flight DTOs, flight responses and
 * passengers into booking request objects. wrapFrom joins the two route parts into one string.
 * wrapFromFlight reduces the departure and arrival timestamps to their time part with the colons
 * removed.
 */
@file:JvmName("AddBookingRequestKt")

package uz.click.evo.data.remote.request.airticket

import uz.click.evo.data.local.dto.airticket.FlightDto
import uz.click.evo.data.remote.response.airticket.Flight
import uz.click.evo.data.remote.response.airticket.Passenger

fun FlightDto.wrapFrom() =
    BookingFlightRequest(
        flight,
        fromRoute + toRoute,
        deptime,
        depDate,
        arrtime,
        arrDate,
        fromTerm,
        toTerm,
        classFlight,
        fareBasis,
    )

fun Flight.wrapFromFlight(
    date: String?,
): FlightRequest {
    // Keeps the value parsed from arrtime even if parsing deptime fails afterwards
    var arrivalTime = ""
    var departureTime: String
    // A null date is sent as an empty string.
    val time = date.orEmpty()
    try {
        // Keeps the token after the first space with the colons stripped, so "day 14:35" gives
        // "1435". A value without a space throws, and the catch then clears only departureTime.
        arrivalTime = arrtime.split(Regex(" ")).toTypedArray()[1].replace(":", "")
        departureTime = deptime.split(Regex(" ")).toTypedArray()[1].replace(":", "")
    } catch (e: Exception) {
        departureTime = ""
    }
    return FlightRequest(
        "num",
        flight,
        idFlight,
        route,
        departureTime,
        arrivalTime,
        board,
        boardName,
        "timetravel",
        fromTerm,
        toTerm,
        flithtime,
        distance.toString(),
        flightName,
        time,
    )
}

fun Passenger.wrapFromPassenger() =
    PassengerRequest(
        family,
        name,
        gender,
        birthday,
        document,
        number,
        pDateFrom,
        pDateTo,
        nationality,
        uzairplus,
        title,
    )
