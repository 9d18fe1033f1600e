/*
 * Carries a promo's amount, balance, status text and user status, read from JSON through the Moshi
 * names below, and passes it between Android components as a Parcelable. writeToParcel and
 * createFromParcel must use the same field order: long, long, string, int.
 */
package uz.click.evo.data.local.dto.promo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class StayHomeData(
    @Json(name = "promo_amount")
    val promoAmount: Long = 0,
    @Json(name = "promo_balance")
    val promoBalance: Long = 0,
    @Json(name = "status_text")
    val statusText: String = "",
    @Json(name = "user_status")
    val userStatus: Int = 0,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(promoAmount)
        dest.writeLong(promoBalance)
        dest.writeString(statusText)
        dest.writeInt(userStatus)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StayHomeData> {
        override fun createFromParcel(parcel: Parcel): StayHomeData {
            return StayHomeData(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<StayHomeData?> {
            return arrayOfNulls(size)
        }
    }
}
