/*
 * Holds one ticket offer: departure and optional return flight lists, optional connection lists, a
 * cabin code, an availability count, prices and a total amount, and moves it across Android
 * Parcels. The filter methods split each flight list into NB-tariff items and the rest, and split
 * the rest again by cabin code "B". writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order. Each nullable list is written as a presence int, 0 or 1, followed
 * by its size and items.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

public data class AirTicketDto(
    var departFlight: List<FlightDto> = emptyList(),
    var returnFlight: List<FlightDto>? = null, //optional
    val cabin: String = "",

    val avail: Int = 0,

    val departConnect: List<Connect>?,
    val returnConnect: List<Connect>?,

    val prices: PriceData = PriceData(),

    val totalAmount: BigDecimal = BigDecimal.ZERO
) : Parcelable {

    fun getDepartItems(isBusiness: Boolean): List<FlightDto> {
        // With isBusiness true, a non-NB flight with cabin "B" is kept, while cabin "E" gives
        // false == true and is dropped. NB-tariff flights never appear here, only in
        // getDepartNBItems.
        return departFlight.filter { (it.cabin == "B") == isBusiness && it.tariffType != TariffType.NB.value }
    }

    fun getDepartNBItems() = departFlight.filter { it.tariffType == TariffType.NB.value }

    fun getReturnItems(isBusiness: Boolean): List<FlightDto> {
        // A null return list yields an empty list instead of null, so callers can iterate without
        // a null check.
        return returnFlight?.filter { (it.cabin == "B") == isBusiness && it.tariffType != TariffType.NB.value } ?: emptyList()
    }

    fun getReturnNBItems() = returnFlight?.filter { it.tariffType == TariffType.NB.value } ?: emptyList()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(departFlight.size)
            departFlight.forEach {
                it.writeToParcel(this, flags)
            }
            // Writing 0 for null lets the reader tell null apart from an empty list, which is
            // written as 1 followed by a size of 0.
            if (returnFlight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(returnFlight!!.size)
                returnFlight!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            writeString(cabin)
            writeInt(avail)
            if (departConnect == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(departConnect.size)
                departConnect.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (returnConnect == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(returnConnect.size)
                returnConnect.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            // PriceData is written inline rather than through writeParcelable, so the reader must
            // call PriceData.CREATOR at exactly this position.
            prices.writeToParcel(dest, flags)
            // BigDecimal goes through Java serialization, and createFromParcel casts the result of
            // readSerializable back to BigDecimal.
            writeSerializable(totalAmount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AirTicketDto> = object : Parcelable.Creator<AirTicketDto> {
            override fun createFromParcel(source: Parcel): AirTicketDto {
                return source.run {
                    var departFlight: ArrayList<FlightDto> = ArrayList()

                    // Reads follow the write order exactly, and any mismatch shifts every field
                    // read after it.
                    var count = readInt()
                    repeat(count) {
                        departFlight.add(FlightDto.CREATOR.createFromParcel(source))
                    }

                    // each nullable list is preceded by a presence flag
                    var returnFlight: ArrayList<FlightDto>? = null
                    if (readInt() != 0) {
                        returnFlight = ArrayList()

                        var count = readInt()
                        repeat(count) {
                            returnFlight.add(FlightDto.CREATOR.createFromParcel(source))
                        }
                    }

                    // The non-null assertion throws if the parcel holds a null string at this
                    // position.
                    var cabin = readString()!!
                    var avail = readInt()
                    var departConnect: ArrayList<Connect>? = null
                    if (readInt() != 0) {
                        departConnect = ArrayList()

                        var count1 = readInt()
                        repeat(count1) {
                            departConnect.add(Connect.CREATOR.createFromParcel(source))
                        }
                    }
                    var returnConnect: ArrayList<Connect>? = null
                    if (readInt() != 0) {
                        returnConnect = ArrayList()

                        var count2 = readInt()
                        repeat(count2) {
                            returnConnect.add(Connect.CREATOR.createFromParcel(source))
                        }
                    }
                    var prices = PriceData.CREATOR.createFromParcel(source)
                    var totalAmount: BigDecimal = this.readSerializable() as BigDecimal

                    return@run AirTicketDto(
                        departFlight,
                        returnFlight,
                        cabin,
                        avail,
                        departConnect,
                        returnConnect,
                        prices,
                        totalAmount
                    )
                }
            }

            // Parcelable.Creator requires this method to allocate typed arrays, here filled with
            // nulls.
            override fun newArray(size: Int): Array<AirTicketDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
