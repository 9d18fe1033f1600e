/*
 * Carries one flight's details between Android components by flattening them into a Parcel and
 * rebuilding them from it. writeToParcel writes every field in a fixed sequence, and
 * FlightDtoCreator.createFromParcel reads them back in that same sequence as positional
 * constructor arguments, so the two must always change together. Nullable nested values get a 0/1
 * presence marker first, and booleans travel as ints. Baggage, Penalty, AirCompany and Connect
 * write and read their own data inside the same parcel.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.airticket.Baggage
import uz.click.evo.data.remote.response.airticket.Penalty

import android.os.Parcel
import android.os.Parcelable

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
    var aviacompany: AirCompany = AirCompany(),
    var totalDuration: String = "",
    val connect: List<Connect>? = null,
    val tariffDescriptionText: String = ""
) : Parcelable {

    /**
     * The write order must match the constructor parameter order used in createFromParcel, because
     * a Parcel has no field names; a new field needs a write and a read at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flight)
        dest.writeString(parentFlight)
        dest.writeString(idFlight)
        dest.writeString(idTarif)
        dest.writeString(fromRoute)
        dest.writeString(toRoute)
        dest.writeString(deptime)
        dest.writeString(arrtime)
        dest.writeString(board)
        dest.writeString(boardName)
        dest.writeString(fromTerm)
        dest.writeString(toTerm)
        dest.writeString(flightime)
        dest.writeDouble(distance)
        dest.writeString(flightName)
        // The 0/1 marker tells the reader whether Baggage data follows: 0 makes the reader pass
        // null, and 1 makes it call Baggage.CREATOR.
        if (baggage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            baggage?.writeToParcel(dest, flags)
        }
        dest.writeString(cabin)
        dest.writeDouble(bonus)
        dest.writeString(fareBasis)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
        if (isLocal)
            dest.writeInt(1)
        else
            dest.writeInt(0)
        if (checkVisa)
            dest.writeInt(1)
        else
            dest.writeInt(0)
        dest.writeString(tariffType)
        // This pairs with createStringArrayList on the read side, whose !! relies on a list always
        // being written here.
        dest.writeStringList(tariffDescription)
        dest.writeInt(group)
        dest.writeString(classFlight)
        dest.writeString(depDate)
        dest.writeString(arrDate)
        // penalty and aviacompany are non-null, so they are written without a marker, and the
        // reader always calls their creators.
        penalty.writeToParcel(dest, flags)
        aviacompany.writeToParcel(dest, flags)
        dest.writeString(totalDuration)
        // Connects are written as a marker, a count, then each element: two connects give 1, 2 and
        // two Connect records, while an empty list gives 1, 0 and comes back empty rather than
        // null.
        if (connect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(connect?.size!!)
            var i = 0
            while (i < connect?.size!!) {
                connect!![i].writeToParcel(dest, flags)
                i++
            }
        }
        dest.writeString(tariffDescriptionText)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FlightDto> = FlightDtoCreator()

    }

    class FlightDtoCreator : Parcelable.Creator<FlightDto> {

        /**
         * Arguments are evaluated left to right, so each read takes the next value in the order
         * writeToParcel wrote it; a null read into a non-null String makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = FlightDto(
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
            if (parcel.readInt() == 0) null else Baggage.CREATOR.createFromParcel(parcel),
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
            Penalty.CREATOR.createFromParcel(parcel),
            AirCompany.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else {
                // The count is read before the elements so the list can be sized and the loop
                // knows how many Connect records to read.
                val size = parcel.readInt()
                val list = ArrayList<Connect>(size)
                var i = 0
                while (i != size) {
                    list.add(Connect.CREATOR.createFromParcel(parcel))
                    i++
                }
                list
            },
            parcel.readString()!!
        )

        /**
         * This supplies a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<FlightDto?> = arrayOfNulls(size)

    }

}
