/*
 * Holds a Moshi-mapped interval made of an integer value and a type string, and makes it
 * Parcelable by writing both fields in order and reading them back through the creator exposed as
 * CREATOR.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

data class BnplPaymentsInterval(
    @field:Json(name = "value")
    val value: Int,
    @field:Json(name = "type")
    val type: String,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(value)
            writeString(type)
        }
    }

    class BnplPaymentsIntervalCreator : Parcelable.Creator<BnplPaymentsInterval> {
        override fun createFromParcel(parcel: Parcel): BnplPaymentsInterval =
            BnplPaymentsInterval(parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int): Array<BnplPaymentsInterval?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BnplPaymentsInterval> = BnplPaymentsIntervalCreator()
    }
}
