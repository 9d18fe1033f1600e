/*
 * Describes one fare penalty mapped from JSON and parcels it. Parcel has no BigDecimal writer, so
 * the amount goes through Java serialization while the other fields use plain string and int
 * slots.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.squareup.moshi.Json

data class FlightPenalty(
    @field:Json(
        name = "amount"
    )
    val amount: BigDecimal? = null,
    @field:Json(
        name = "type"
    )
    val type: String = "",
    val flag: Boolean = false,
    @field:Json(
        name = "description"
    )
    val description: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable accepts null, so a missing amount round-trips as null and is cast back
        // to `BigDecimal?` on read.
        parcel.writeSerializable(amount)
        parcel.writeString(type)
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (flag) 1 else 0)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightPenalty> {
        override fun createFromParcel(parcel: Parcel): FlightPenalty {
            return FlightPenalty(
                amount = parcel.readSerializable() as BigDecimal?,
                type = parcel.readString()!!,
                flag = parcel.readInt() != 0,
                description = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FlightPenalty?> {
            return arrayOfNulls(size)
        }
    }
}
