/*
 * Holds a latitude and longitude pair that Moshi maps to lat and long keys and Android can send
 * through a Parcel.
 */
package uz.click.evo.data.remote.request.indoor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Location(
    @field:Json(name = "lat") var lat: Float? = 0f,
    @field:Json(name = "long") var long: Float? = 0f
) :
    Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them; a stored null stays null through
     * the safe cast.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(lat)
        parcel.writeValue(long)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates this companion by the CREATOR name to rebuild Location objects from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(parcel)
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }

}
