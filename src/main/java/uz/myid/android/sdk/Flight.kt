package uz.myid.android.sdk

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. Only
 * parentFlight, baggage, tariffType, tariffDescription and connect can be null; penalty and
 * aviacompany start as new empty objects. flithtime is tagged "duration", separate from
 * totalDuration. cabin, bonus, group, penalty, aviacompany and connect have no t3d name, and
 * connect alone is read-only.
 */
data class Flight (
        @field:t3d(name = "flight") var flight: String="",
        @field:t3d(name = "parent_flight") var parentFlight: String? = null,
        @field:t3d(name = "id_flight") var idFlight: String="",
        @field:t3d(name = "id_tarif") var idTarif: String="",
        @field:t3d(name = "route") var route: String="",
        @field:t3d(name = "deptime") var deptime: String="",
        @field:t3d(name = "depdate") var depdate: String="",
        @field:t3d(name = "arrdate") var arrdate: String="",
        @field:t3d(name = "arrtime") var arrtime: String="",
        @field:t3d(name = "board") var board: String="",
        @field:t3d(name = "board_name") var boardName: String="",
        @field:t3d(name = "duration") var flithtime: String="",
        @field:t3d(name = "from_term") var fromTerm: String="",
        @field:t3d(name = "to_term") var toTerm: String="",
        @field:t3d(name = "distance") var distance: Double = 0.0,
        @field:t3d(name = "flight_name") var flightName: String="",
        @field:t3d(name = "baggage") var baggage: Baggage? = null,
        var cabin: String="",
        var bonus: Double = 0.0,
        @field:t3d(name = "farebasis") var fareBasis: String="",
        @field:t3d(name = "islocal") var isLocal: Boolean = false,
        @field:t3d(name = "checkvisa") var checkVisa: Boolean = false,
        @field:t3d(name = "tariff_type") var tariffType: String? = null,
        @field:t3d(name = "tariff_description") var tariffDescription: List<String>? = null,
        var group: Int = 0,
        @field:t3d(name = "class") var classFlight: String="",
        var penalty: Penalty= Penalty(),
        var aviacompany: AirCompany= AirCompany(),
        @field:t3d(name = "total_duration") var totalDuration: String="",
        val connect: List<Connect>? = null
)
