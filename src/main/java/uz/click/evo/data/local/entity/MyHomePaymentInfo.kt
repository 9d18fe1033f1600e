/*
 * Carries one label/value pair through a Parcel as two strings written and read in the same order.
 * MyHomePayment embeds these pairs after a count.
 */
package uz.click.evo.data.local.entity

import android.os.Parcel
import android.os.Parcelable

data class MyHomePaymentInfo(
    var label: String = "",
    var value: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<MyHomePaymentInfo> {
        override fun createFromParcel(parcel: Parcel): MyHomePaymentInfo {
            // Both reads are asserted non-null to match the non-null fields, so a null string here
            // throws.
            val label = parcel.readString()!!
            val value = parcel.readString()!!
            return MyHomePaymentInfo(label, value)
        }

        override fun newArray(size: Int): Array<MyHomePaymentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
