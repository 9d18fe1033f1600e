/*
 * Carries a title and a list of cancel options from JSON, and writes them to a Parcel as title,
 * option count, then each option, to be read back in that order.
 */
package uz.click.evo.data.remote.response.payment.cancel

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CancelPayment(
    @Json(name = "title") val title: String,
    @Json(name = "options") val options: List<CancelPaymentType>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The count tells createFromParcel how many options follow; two options means 2, then two
        // type/name pairs.
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, flags) }
    }

    class Creator : Parcelable.Creator<CancelPayment> {
        override fun newArray(size: Int) = arrayOfNulls<CancelPayment>(size)

        override fun createFromParcel(parcel: Parcel) = CancelPayment(
            parcel.readString()!!,
            ArrayList<CancelPaymentType>().apply {
                repeat(parcel.readInt()) {
                    add(CancelPaymentType.CREATOR.createFromParcel(parcel))
                }
            }
        )
    }

    companion object {
        /**
         * Android looks up a static CREATOR field when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CancelPayment> = Creator()
    }
}
