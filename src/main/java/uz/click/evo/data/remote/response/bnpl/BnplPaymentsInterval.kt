/*
 * Carries an integer value and a type string mapped from JSON by Moshi, and moves them through a
 * Parcel by writing and reading both fields in the same order.
 */
package uz.click.evo.data.remote.response.bnpl

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class BnplPaymentsInterval (

    @field:Json(name = "value")
    val value: Int,

    @field:Json(name = "type")
    val type: String

): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order must match createFromParcel: the int first, then the string, which is read back
        // with !! and so must not be null.
        dest.writeInt(value)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BnplPaymentsInterval> {
        override fun createFromParcel(parcel: Parcel): BnplPaymentsInterval {
            return BnplPaymentsInterval(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BnplPaymentsInterval?> {
            return arrayOfNulls(size)
        }
    }
}
