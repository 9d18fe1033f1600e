/*
 * Carries a string-to-string header map across Android Parcels. writeToParcel writes the entry
 * count and then each key and value in turn, and CREATOR reads them back in exactly that order.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable

data class HeaderData(val headers: Map<String, String> = emptyMap()) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(headers.size)
        for ((key, value) in headers) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<HeaderData> {
        override fun createFromParcel(parcel: android.os.Parcel): HeaderData {
            val size = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written, and the count
            // presizes it.
            val map = LinkedHashMap<String?, String?>(size)
            repeat(size) {
                map[parcel.readString()] = parcel.readString()
            }
            @Suppress("UNCHECKED_CAST")
            return HeaderData(map as Map<String, String>)
        }

        override fun newArray(size: Int): Array<HeaderData?> = arrayOfNulls(size)
    }
}
