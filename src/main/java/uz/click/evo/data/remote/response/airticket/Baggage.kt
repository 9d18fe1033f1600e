/*
 * Holds baggage allowance figures mapped from JSON keys through Moshi and passes them between
 * Android components as a Parcel. The writing side and the reading side must keep the same field
 * order.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Baggage(
    @field:Json(name = "baggage")
    var baggage: Double = 0.0,
    @field:Json(name = "hand")
    var hand: Double = 0.0,
    @field:Json(name = "pc")
    var pc: Double = 0.0,
    @field:Json(name = "baggage_count")
    var count: Int = 0
) : Parcelable {
    /**
     * Writes three doubles and then one int. createFromParcel reads them back by position in this
     * exact order, so reordering either side shifts every value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(baggage)
        parcel.writeDouble(hand)
        parcel.writeDouble(pc)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Baggage> {
        override fun createFromParcel(parcel: Parcel): Baggage {
            return Baggage(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Baggage?> {
            return arrayOfNulls(size)
        }
    }
}
