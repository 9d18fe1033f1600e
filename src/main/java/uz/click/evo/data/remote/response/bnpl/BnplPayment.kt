/*
 * Holds one BNPL payment with amount, datetime and status, all kept as strings. It writes them to
 * a Parcel in that order so CREATOR can rebuild it.
 */
package uz.click.evo.data.remote.response.bnpl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class BnplPayment(
    @Json(name = "amount")
    val amount: String,
    @Json(name = "datetime")
    val datetime: String,
    @Json(name = "status")
    val status: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        dest.writeString(datetime)
        dest.writeString(status)
    }

    companion object CREATOR : Parcelable.Creator<BnplPayment> {
        override fun createFromParcel(parcel: Parcel): BnplPayment {
            // Reads the three strings back in the order writeToParcel wrote them. Each !! throws
            // NullPointerException if the Parcel yields null at that position.
            return BnplPayment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BnplPayment?> {
            return arrayOfNulls(size)
        }
    }
}
