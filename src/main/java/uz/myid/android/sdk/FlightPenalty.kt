/*
 * Describes a flight penalty with an optional amount, a type, a flag and a description, read by
 * Moshi and passed between Android components as a Parcelable. writeToParcel and
 * FlightPenaltyCreator must handle the fields in the same order: amount, type, flag, description.
 * Reading in any other order would mix up the values.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class FlightPenalty(
    @field:Json(name = "amount")
    val amount: BigDecimal? = null,
    @field:Json(name = "type")
    val type: String = "",
    val flag: Boolean = false,
    @field:Json(name = "description")
    val description: String = ""
) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // writeSerializable carries the nullable BigDecimal, null included, and readSerializable
        // casts it back.
        dest.writeSerializable(amount)
        dest.writeString(type)
        // The boolean is written as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (flag) 1 else 0)
        dest.writeString(description)
    }

    class FlightPenaltyCreator : Parcelable.Creator<FlightPenalty>
    {
        override fun createFromParcel(parcel: Parcel) : FlightPenalty
        {
            // Null strings read from the parcel fall back to empty, which matches the constructor
            // defaults.
            return FlightPenalty(
                parcel.readSerializable() as BigDecimal?,
                parcel.readString() ?: "",
                parcel.readInt() != 0,
                parcel.readString() ?: "",
            )
        }

        override fun newArray(size: Int) : Array<FlightPenalty?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightPenalty> = FlightPenaltyCreator()
    }
}
