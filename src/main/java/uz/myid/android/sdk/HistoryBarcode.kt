/*
 * Holds a barcode's image, header and footer strings, which Moshi maps from JSON and Android
 * passes between components as a Parcelable through writeToParcel and CREATOR.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

data class HistoryBarcode(
    @Json(name = "image") var image: String? = null,
    @Json(name = "header") var header: String? = null,
    @Json(name = "footer") var footer: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(header)
        dest.writeString(footer)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HistoryBarcode> {
            // Reads the three strings in the same order writeToParcel wrote them; changing either
            // order would silently swap fields.
            override fun createFromParcel(parcel: Parcel) = HistoryBarcode(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<HistoryBarcode?> = arrayOfNulls(size)
        }
    }
}
