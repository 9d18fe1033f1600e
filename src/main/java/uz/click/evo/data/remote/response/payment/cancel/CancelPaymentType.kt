/*
 * Holds one cancel option as two strings, type and name, parceled in that order.
 */
package uz.click.evo.data.remote.response.payment.cancel

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CancelPaymentType(
    @Json(name = "type") val type: String,
    @Json(name = "name") val name: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The write order must match createFromParcel, which reads type first, then name.
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<CancelPaymentType> {
        override fun newArray(size: Int) = arrayOfNulls<CancelPaymentType>(size)

        override fun createFromParcel(parcel: Parcel) = CancelPaymentType(
            parcel.readString()!!,
            parcel.readString()!!
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelPaymentType> = Creator()
    }
}
