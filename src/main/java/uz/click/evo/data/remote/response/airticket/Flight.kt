package uz.click.evo.data.remote.response.airticket

import uz.myid.android.sdk.zaa

/**
 * Every property has a default, so Flight() builds with no arguments; penalty and aviacompany
 * start as fresh objects rather than null, while parentFlight, baggage, tariffType,
 * tariffDescription and connect stay null. Equality and hashCode cover all properties, so changing
 * a var alters hashCode while the instance sits in a hash set.
 */
data class Flight(
    @zaa(name = "flight")
    var flight: String = "",
    @zaa(name = "parent_flight")
    var parentFlight: String? = null,
    @zaa(name = "id_flight")
    var idFlight: String = "",
    @zaa(name = "id_tarif")
    var idTarif: String = "",
    @zaa(name = "route")
    var route: String = "",
    @zaa(name = "deptime")
    var deptime: String = "",
    @zaa(name = "depdate")
    var depdate: String = "",
    @zaa(name = "arrdate")
    var arrdate: String = "",
    @zaa(name = "arrtime")
    var arrtime: String = "",
    @zaa(name = "board")
    var board: String = "",
    @zaa(name = "board_name")
    var boardName: String = "",
    @zaa(name = "duration")
    var flithtime: String = "",
    @zaa(name = "from_term")
    var fromTerm: String = "",
    @zaa(name = "to_term")
    var toTerm: String = "",
    @zaa(name = "distance")
    var distance: Double = 0.0,
    @zaa(name = "flight_name")
    var flightName: String = "",
    @zaa(name = "baggage")
    var baggage: Baggage? = null,
    var cabin: String = "",
    var bonus: Double = 0.0,
    @zaa(name = "farebasis")
    var fareBasis: String = "",
    @zaa(name = "islocal")
    var isLocal: Boolean = false,
    @zaa(name = "checkvisa")
    var checkVisa: Boolean = false,
    @zaa(name = "tariff_type")
    var tariffType: String? = null,
    @zaa(name = "tariff_description")
    var tariffDescription: List<String>? = null,
    var group: Int = 0,
    @zaa(name = "class")
    var classFlight: String = "",

    var penalty: Penalty = Penalty(),
    var aviacompany: AviaCompany = AviaCompany(),
    @zaa(name = "total_duration")
    var totalDuration: String = "",
    val connect: List<Connect>? = null
)
