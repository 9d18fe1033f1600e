/*
 * Holds a connection target and an optional waiting duration, read from the JSON key
 * waiting_duration, and moves both through a Parcel as two strings.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

data class Connect(
    val to: String,
    @field:Json(name = "waiting_duration")
    val waitingDuration: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(to)
        dest.writeString(waitingDuration)
    }

    companion object CREATOR : Parcelable.Creator<Connect> {
        override fun createFromParcel(parcel: Parcel): Connect {
            // Reads in the same order writeToParcel writes. A null first string throws on the !!
            // check.
            return Connect(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<Connect?> {
            return arrayOfNulls(size)
        }

    }
}
