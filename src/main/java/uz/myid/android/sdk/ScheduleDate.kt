/*
 * Moshi-mapped schedule day that can also travel through a Parcel. writeToParcel writes dow, date
 * and day in that order, and createFromParcel reads them back in the same order, so the two must
 * change together; the non-null assertions throw if a string comes back null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

data class ScheduleDate(
    @Json(name = "dow")
    val dow: Int,
    @Json(name = "date")
    val date: String,
    @Json(name = "day")
    val day: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dow)
        parcel.writeString(date)
        parcel.writeString(day)
    }

    companion object CREATOR : Parcelable.Creator<ScheduleDate> {
        override fun createFromParcel(parcel: Parcel) = ScheduleDate(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<ScheduleDate?>(size)
    }
}
