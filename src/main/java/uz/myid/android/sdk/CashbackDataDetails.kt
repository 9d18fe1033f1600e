/*
 * Carries a cashback amount, percentage, type and status, mapped from JSON by Moshi field names
 * and passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * keep the same field order: amount, percent flag and value, type, then status.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class CashbackDataDetails(@field:Json(name = "amount")  var amount :BigDecimal? = BigDecimal.ZERO,
                               @field:Json(name = "percent") var percent :Double? = 0.0,
                               @field:Json(name = "type") var type :String? = "",
                               @field:Json(name = "status") var status : Int = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(amount)
        // A 0/1 flag is written before percent so that a null survives the round trip, since
        // createFromParcel checks this flag before reading a double.
        if (percent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(percent!!)
        }
        parcel.writeString(type)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CashbackDataDetails> {
        override fun createFromParcel(parcel: Parcel): CashbackDataDetails {
            // Arguments are read in the exact order writeToParcel wrote them, so reordering either
            // side shifts every later field.
            return CashbackDataDetails(
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CashbackDataDetails?> {
            return arrayOfNulls(size)
        }
    }
}
