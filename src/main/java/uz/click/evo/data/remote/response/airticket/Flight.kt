/*
 * Describes one flight offer as Moshi reads it from an air ticket response, with each constructor
 * property bound to a JSON key. Every property has a default and all but connect are mutable, so a
 * Flight can be built empty and filled in later. Nested Baggage, Penalty, AviaCompany and Connect
 * values have their own classes.
 */
package uz.click.evo.data.remote.response.airticket

import com.squareup.moshi.Json

data class Flight(
    @Json(name = "flight")
    var flight: String = "",
    @Json(name = "parent_flight")
    var parentFlight: String? = null,
    @Json(name = "id_flight")
    var idFlight: String = "",
    @Json(name = "id_tarif")
    var idTarif: String = "",
    @Json(name = "route")
    var route: String = "",
    @Json(name = "deptime")
    var deptime: String = "",
    @Json(name = "depdate")
    var depdate: String = "",
    @Json(name = "arrdate")
    var arrdate: String = "",
    @Json(name = "arrtime")
    var arrtime: String = "",
    @Json(name = "board")
    var board: String = "",
    @Json(name = "board_name")
    var boardName: String = "",
    @Json(name = "duration")
    var flithtime: String = "",
    @Json(name = "from_term")
    var fromTerm: String = "",
    @Json(name = "to_term")
    var toTerm: String = "",
    @Json(name = "distance")
    var distance: Double = 0.0,
    @Json(name = "flight_name")
    var flightName: String = "",
    @Json(name = "baggage")
    var baggage: Baggage? = null,
    var cabin: String = "",
    var bonus: Double = 0.0,
    @Json(name = "farebasis")
    var fareBasis: String = "",
    @Json(name = "islocal")
    var isLocal: Boolean = false,
    @Json(name = "checkvisa")
    var checkVisa: Boolean = false,
    @Json(name = "tariff_type")
    var tariffType: String? = null,
    @Json(name = "tariff_description")
    var tariffDescription: List<String>? = null,
    var group: Int = 0,
    @Json(name = "class")
    var classFlight: String = "",

    var penalty: Penalty = Penalty(),
    var aviacompany: AviaCompany = AviaCompany(),
    @Json(name = "total_duration")
    var totalDuration: String = "",
    val connect: List<Connect>? = null
)
