/*
 * Extension functions that build request objects from flight and passenger models, passing fields
 * in constructor order.
 */
package uz.myid.android.sdk

fun FlightDto.wrapFrom() = BookingFlightRequest(
    flight, (fromRoute + toRoute), deptime, depDate, arrtime, arrDate, fromTerm,
    toTerm, classFlight, fareBasis
)

fun Flight.wrapFromFlight(date: String?): FlightRequest {
    var arrivalTime = ""
    var departureTime = ""
    val travelDate = date ?: ""
    try {
        // Takes the second space-separated token and drops its colons, so "d 14:30" becomes
        // "1430".
        arrivalTime = arrtime.split(" ".toRegex()).toTypedArray()[1].replace(":", "")
        departureTime = deptime.split(" ".toRegex()).toTypedArray()[1].replace(":", "")
    } catch (e: Exception) {
        // times that could not be parsed stay empty
    }
    return FlightRequest(
        "num", flight, idFlight, route, departureTime, arrivalTime, board, boardName,
        "timetravel", fromTerm, toTerm, flithtime, distance.toString(), flightName, travelDate
    )
}

fun Passenger.wrapFromPassenger(): PassengerRequest = PassengerRequest(
    family, name, gender, birthday, document, number, pDateFrom, pDateTo,
    nationality, uzairplus, title
)
