/*
 * Moshi-mapped record holding a service's description, icon, name and url, each defaulting to an
 * empty string. It is Parcelable so it can be passed between Android components.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

data class ServiceInfo3(
    @Json(name = "description")
    var description: String = "",
    @Json(name = "icon")
    var icon: String = "",
    @Json(name = "name")
    var name: String = "",
    @Json(name = "url")
    var url: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "YandexService(description=$description, icon=$icon, name=$name, url=$url)"
    }

    /**
     * The write order must match the positional read order in createFromParcel: description, icon,
     * name, url.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(icon)
        dest.writeString(name)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<ServiceInfo3> {
        /**
         * Each read uses !!, so a parcel holding a null string throws here instead of producing an
         * object.
         */
        override fun createFromParcel(parcel: Parcel) = ServiceInfo3(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Slots stay null until the caller fills them.
         */
        override fun newArray(size: Int): Array<ServiceInfo3?> = arrayOfNulls(size)
    }
}
