/*
 * Carries a nullable key and value string pair that Moshi reads from JSON and that passes between
 * Android components as a Parcelable.
 */
package uz.click.evo.data.remote.response.payment

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class KeyValueItem(
    @Json(name = "key") var key: String? = null,
    @Json(name = "value") var value: String? = null
) : Parcelable {


    /**
     * Reads the two strings in the same order writeToParcel writes them, key then value, and
     * either may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KeyValueItem> {
        override fun createFromParcel(parcel: Parcel): KeyValueItem {
            return KeyValueItem(parcel)
        }

        override fun newArray(size: Int): Array<KeyValueItem?> {
            return arrayOfNulls(size)
        }
    }

}
