package uz.click.evo.data.local.dto.airticket

import uz.click.evo.data.remote.response.airticket.Flight

/**
 * Joins the two route parts back into one string, so a route split by Flight.wrapFromResponse
 * comes back unchanged.
 */
fun FlightDto.wrapFromResponse() = Flight(
    flight = flight,
    parentFlight = parentFlight,
    idFlight = idFlight,
    idTarif = idTarif,
    route = fromRoute + toRoute,
    deptime = deptime,
    arrtime = arrtime,
    depdate = depDate,
    arrdate = arrDate,
    board = board,
    boardName = boardName,
    fromTerm = fromTerm,
    toTerm = toTerm,
    flithtime = flightime,
    distance = distance,
    flightName = flightName,
    baggage = baggage,
    cabin = cabin,
    bonus = bonus,
    fareBasis = fareBasis,
    isLocal = isLocal,
    checkVisa = checkVisa,
    tariffType = tariffType.orEmpty(),
    tariffDescription = tariffDescription,
    group = group,
    classFlight = classFlight,
    penalty = penalty,
    aviacompany = aviacompany,
    totalDuration = totalDuration,
    connect = connect
)

/**
 * The route is split at index 3, so "ABCDEF" becomes "ABC" and "DEF". A route shorter than 3
 * characters throws.
 */
fun Flight.wrapFromResponse() = FlightDto(
    flight = flight,
    parentFlight = parentFlight,
    idFlight = idFlight,
    idTarif = idTarif,
    fromRoute = route.substring(0, 3),
    toRoute = route.substring(3),
    deptime = deptime,
    arrtime = arrtime,
    board = board,
    boardName = boardName,
    fromTerm = fromTerm,
    toTerm = toTerm,
    flightime = flithtime,
    distance = distance,
    flightName = flightName,
    baggage = baggage,
    cabin = cabin,
    bonus = bonus,
    fareBasis = fareBasis,
    isLocal = isLocal,
    checkVisa = checkVisa,
    tariffType = tariffType.orEmpty(),
    tariffDescription = tariffDescription.orEmpty(),
    tariffDescriptionText = tariffDescription?.let {
        // Each entry gets a "- " prefix, with entries separated by newlines: ["a","b"] gives "-
        // a\n- b". A null or empty list gives "".
        val sb = StringBuilder()
        it.forEachIndexed { index, t ->
            sb.append(if (index == 0) "" else "\n")
            sb.append("- $t")
        }
        sb.toString()
    }.orEmpty(),
    group = group,
    classFlight = classFlight,
    depDate = depdate,
    arrDate = arrdate,
    penalty = penalty,
    aviacompany = aviacompany,
    totalDuration = totalDuration,
    connect = connect
)
