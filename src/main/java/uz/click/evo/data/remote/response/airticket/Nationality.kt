/*
 * Pairs a display title with its value and parcels both as strings, in the same order they are
 * read back.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcel
import android.os.Parcelable

data class Nationality(
    val title: String,
    val value: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Nationality> {
        override fun createFromParcel(parcel: Parcel): Nationality {
            // Both reads assert non-null, because writeToParcel writes only the two non-nullable
            // properties.
            return Nationality(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Nationality?> {
            return arrayOfNulls(size)
        }
    }
}
