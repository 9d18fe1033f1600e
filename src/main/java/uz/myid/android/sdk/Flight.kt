package uz.myid.android.sdk

import uz.click.evo.data.remote.response.airticket.Baggage
import uz.click.evo.data.remote.response.airticket.Penalty

import com.squareup.moshi.Json

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. Only
 * parentFlight, baggage, tariffType, tariffDescription and connect can be null; penalty and
 * aviacompany start as new empty objects. flithtime is tagged "duration", separate from
 * totalDuration. cabin, bonus, group, penalty, aviacompany and connect have no Json name, and
 * connect alone is read-only.
 */
data class Flight (
        @field:Json(name = "flight") var flight: String="",
        @field:Json(name = "parent_flight") var parentFlight: String? = null,
        @field:Json(name = "id_flight") var idFlight: String="",
        @field:Json(name = "id_tarif") var idTarif: String="",
        @field:Json(name = "route") var route: String="",
        @field:Json(name = "deptime") var deptime: String="",
        @field:Json(name = "depdate") var depdate: String="",
        @field:Json(name = "arrdate") var arrdate: String="",
        @field:Json(name = "arrtime") var arrtime: String="",
        @field:Json(name = "board") var board: String="",
        @field:Json(name = "board_name") var boardName: String="",
        @field:Json(name = "duration") var flithtime: String="",
        @field:Json(name = "from_term") var fromTerm: String="",
        @field:Json(name = "to_term") var toTerm: String="",
        @field:Json(name = "distance") var distance: Double = 0.0,
        @field:Json(name = "flight_name") var flightName: String="",
        @field:Json(name = "baggage") var baggage: Baggage? = null,
        var cabin: String="",
        var bonus: Double = 0.0,
        @field:Json(name = "farebasis") var fareBasis: String="",
        @field:Json(name = "islocal") var isLocal: Boolean = false,
        @field:Json(name = "checkvisa") var checkVisa: Boolean = false,
        @field:Json(name = "tariff_type") var tariffType: String? = null,
        @field:Json(name = "tariff_description") var tariffDescription: List<String>? = null,
        var group: Int = 0,
        @field:Json(name = "class") var classFlight: String="",
        var penalty: Penalty= Penalty(),
        var aviacompany: AirCompany= AirCompany(),
        @field:Json(name = "total_duration") var totalDuration: String="",
        val connect: List<Connect>? = null
)
