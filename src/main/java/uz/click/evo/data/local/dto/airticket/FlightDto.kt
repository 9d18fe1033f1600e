/*
 * FlightDto carries one flight segment as an Android Parcelable, so it can be passed between
 * components and rebuilt on the other side. writeToParcel writes the fields one by one, and the
 * CREATOR reads them back by position in the same order. Nullable nested values are written after
 * a 0/1 presence flag. The two wrapFromResponse extensions convert between FlightDto and the
 * network Flight model. They join or split the route string, and the reverse direction also builds
 * a bulleted tariffDescriptionText.
 */
package uz.click.evo.data.local.dto.airticket

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import uz.click.evo.data.remote.response.airticket.AviaCompany
import uz.click.evo.data.remote.response.airticket.Baggage
import uz.click.evo.data.remote.response.airticket.Connect
import uz.click.evo.data.remote.response.airticket.Penalty
import uz.click.evo.data.remote.response.airticket.Flight

/**
 * Most fields are mutable and default to empty values. The route is held as two parts, fromRoute
 * and toRoute, while Flight keeps it as one string.
 */
data class FlightDto(
    var flight: String = "",
    var parentFlight: String? = null,
    var idFlight: String = "",
    var idTarif: String = "",
    var fromRoute: String = "",
    var toRoute: String = "",
    var deptime: String = "",
    var arrtime: String = "",
    var board: String = "",
    var boardName: String = "",
    var fromTerm: String = "",
    var toTerm: String = "",
    var flightime: String = "",
    var distance: Double = 0.0,
    var flightName: String = "",
    var baggage: Baggage? = null,
    var cabin: String = "",
    var bonus: Double = 0.0,
    var fareBasis: String = "",
    var isLocal: Boolean = false,
    var checkVisa: Boolean = false,
    var tariffType: String = "",
    var tariffDescription: List<String> = emptyList(),
    var group: Int = 0,
    var classFlight: String = "",
    var depDate: String = "",
    var arrDate: String = "",
    var penalty: Penalty = Penalty(),
    var aviacompany: AviaCompany = AviaCompany(),
    var totalDuration: String = "",
    val connect: List<Connect>? = null,
    val tariffDescriptionText : String=""
) : Parcelable {


    companion object CREATOR : Parcelable.Creator<FlightDto> {
        override fun createFromParcel(parcel: Parcel): FlightDto {
            // Arguments are read in constructor order, so each read must match the write at the
            // same position in writeToParcel. Each readString()!! fails if null was written, and
            // only parentFlight is read without it. Baggage and connect first read their presence
            // flag.
            return FlightDto(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                if(parcel.readInt()==0) null else Baggage.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<Penalty>().createFromParcel(parcel),
                parcelableCreator<AviaCompany>().createFromParcel(parcel),
                parcel.readString()!!,
                if(parcel.readInt()==0)null else (0 until parcel.readInt()).map {  Connect.CREATOR.createFromParcel(parcel)},
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<FlightDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here and the read order in createFromParcel must stay the same. A field
     * added or moved in one place must change in the other, or every later field is read from the
     * wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flight)
        parcel.writeString(parentFlight)
        parcel.writeString(idFlight)
        parcel.writeString(idTarif)
        parcel.writeString(fromRoute)
        parcel.writeString(toRoute)
        parcel.writeString(deptime)
        parcel.writeString(arrtime)
        parcel.writeString(board)
        parcel.writeString(boardName)
        parcel.writeString(fromTerm)
        parcel.writeString(toTerm)
        parcel.writeString(flightime)
        parcel.writeDouble(distance)
        parcel.writeString(flightName)
        // Writes flag 1 before the baggage object and 0 alone when it is null. The reader checks
        // this flag before it creates a Baggage.
        if(baggage==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            baggage?.writeToParcel(parcel,flags)
        }
        parcel.writeString(cabin)
        parcel.writeDouble(bonus)
        parcel.writeString(fareBasis)
        // Booleans are written as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (isLocal) 1 else 0 )
        parcel.writeInt(if (checkVisa) 1 else 0)
        parcel.writeString(tariffType)
        // Pairs with createStringArrayList on the read side.
        parcel.writeStringList(tariffDescription)
        parcel.writeInt(group)
        parcel.writeString(classFlight)
        parcel.writeString(depDate)
        parcel.writeString(arrDate)
        // Penalty and aviacompany are non-null, so they are written directly with no presence
        // flag.
        penalty.writeToParcel(parcel,flags)
        aviacompany.writeToParcel(parcel, flags)
        parcel.writeString(totalDuration)
        // The layout is the flag, then the list size, then each element. For example, two
        // connections give 1, 2, connection, connection, and null gives a single 0.
        if(connect==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(connect.size)
            connect.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        parcel.writeString(tariffDescriptionText)
    }
}

/**
 * Joins the two route parts, so "TAS" and "IST" become "TASIST". tariffDescriptionText has no
 * Flight argument here, so it is not passed on.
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
 * Splits route after its third character, so "TASIST" gives "TAS" and "IST". A route shorter than
 * three characters makes substring throw. A null tariffDescription becomes an empty list and an
 * empty text.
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
        // Builds one line per entry, each starting with "- ", with a newline before every entry
        // except the first. ["A", "B"] gives "- A\n- B", and an empty list gives "".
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
