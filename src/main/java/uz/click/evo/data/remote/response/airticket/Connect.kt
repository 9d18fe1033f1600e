/*
 * Carries one connection point, with its destination and an optional waiting time, from JSON into
 * a Parcel and back.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Connect(
    val to: String,
    @field:Json(name = "waiting_duration")
    val waitingDuration: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(to)
        parcel.writeString(waitingDuration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Connect> {
        override fun createFromParcel(parcel: Parcel): Connect {
            // Reads happen in write order. The `to` value was written from a non-null property, so
            // the assertion holds, while waitingDuration may come back as null.
            return Connect(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Connect?> {
            return arrayOfNulls(size)
        }
    }
}
