/*
 * Holds a type and a name, read from JSON through Moshi's field annotations and passed between
 * Android components as a Parcelable. writeToParcel writes type and then name, and ParcelCreator
 * reads them back in that same order, so the two must change together.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

data class CancelPaymentType(
    @field:Json(name = "type") val type: String,
    @field:Json(name = "name") val name: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<CancelPaymentType> {
        override fun createFromParcel(parcel: Parcel): CancelPaymentType {
            // The !! makes unparcelling throw if either string reads back as null.
            return CancelPaymentType(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CancelPaymentType?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelPaymentType> = ParcelCreator()
    }

}
