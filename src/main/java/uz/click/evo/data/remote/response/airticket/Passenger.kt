/*
 * Holds one traveller's personal and travel-document details as eleven non-null strings mapped
 * from JSON keys, and moves them between Android components as a Parcel. writeToParcel and
 * createFromParcel depend purely on position, because the constructor call passes the reads
 * without names. The k-th string written therefore fills the k-th constructor parameter.
 */
package uz.click.evo.data.remote.response.airticket

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Passenger(
    @field:Json(name = "family")
    val family: String,
    @field:Json(name = "name")
    val name: String,
    @field:Json(name = "gender")
    val gender: String,
    @field:Json(name = "birthday")
    val birthday: String,
    @field:Json(name = "document")
    val document: String,
    @field:Json(name = "number")
    val number: String,
    @field:Json(name = "pdatefrom")
    val pDateFrom: String,
    @field:Json(name = "pdateto")
    val pDateTo: String,
    @field:Json(name = "nationality")
    val nationality: String,
    @field:Json(name = "uzairplus")
    val uzairplus: String,
    @field:Json(name = "title")
    val title: String,
) : Parcelable {
    /**
     * The order here must mirror the constructor's property order. A new field has to be appended
     * both here and to the read list at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(family)
        parcel.writeString(name)
        parcel.writeString(gender)
        parcel.writeString(birthday)
        parcel.writeString(document)
        parcel.writeString(number)
        parcel.writeString(pDateFrom)
        parcel.writeString(pDateTo)
        parcel.writeString(nationality)
        parcel.writeString(uzairplus)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Passenger> {
        override fun createFromParcel(parcel: Parcel): Passenger {
            // Each read asserts non-null, so a Parcel written with a different layout would put
            // strings into the wrong fields or throw on an unexpected null.
            return Passenger(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Passenger?> {
            return arrayOfNulls(size)
        }
    }
}
