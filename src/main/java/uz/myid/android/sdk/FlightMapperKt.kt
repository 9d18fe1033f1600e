/*
 * Converts flight data between Flight and FlightDto in both directions. The route string is split
 * into two parts on the way to FlightDto and joined back on the way to Flight. A null tariff
 * description gets empty defaults.
 */
package uz.myid.android.sdk

/**
 * Arguments are positional, so their order must match FlightDto's parameters. A route shorter than
 * three characters makes substring throw. For example, a six-letter route gives its first three
 * letters as one part and its last three as the other. A null tariffDescription becomes an empty
 * list and empty bulleted text.
 */
internal fun Flight.wrapFromResponse(): FlightDto = FlightDto(
    flight,
    parentFlight,
    idFlight,
    idTarif,
    route.substring(startIndex = 0, endIndex = 3),
    route.substring(startIndex = 3),
    deptime,
    arrtime,
    board,
    boardName,
    fromTerm,
    toTerm,
    flithtime,
    distance,
    flightName,
    baggage,
    cabin,
    bonus,
    fareBasis,
    isLocal,
    checkVisa,
    tariffType.orEmpty(),
    tariffDescription ?: listOf(),
    group,
    classFlight,
    depdate,
    arrdate,
    penalty,
    aviacompany,
    totalDuration,
    connect,
    // tariff description as bulleted text, one item per line
    tariffDescription?.joinToString(separator = "\n") { "- $it" }.orEmpty(),
)

/**
 * Arguments are named, so their order is free. The route concatenation reverses the split made in
 * the function above.
 */
internal fun FlightDto.wrapFromResponse(): Flight = Flight(
    group = group,
    idFlight = idFlight,
    idTarif = idTarif,
    route = "$fromRoute$toRoute",
    deptime = deptime,
    depdate = depDate,
    arrdate = arrDate,
    arrtime = arrtime,
    board = board,
    boardName = boardName,
    flithtime = flightime,
    fromTerm = fromTerm,
    toTerm = toTerm,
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
    classFlight = classFlight,
    parentFlight = parentFlight,
    flight = flight,
    aviacompany = aviacompany,
    penalty = penalty,
    connect = connect,
    totalDuration = totalDuration,
)
