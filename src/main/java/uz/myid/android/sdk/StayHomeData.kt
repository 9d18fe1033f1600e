/*
 * Holds promo amounts, a status text and a user status. The fields are read from JSON by their
 * Moshi names and passed between Android components as a Parcelable.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

data class StayHomeData(
    @Json(name = "promo_amount") val promoAmount: Long = 0,
    @Json(name = "promo_balance") val promoBalance: Long = 0,
    @Json(name = "status_text") val statusText: String = "",
    @Json(name = "user_status") val userStatus: Int = 0
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in exactly
     * this order and type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(promoAmount)
        parcel.writeLong(promoBalance)
        parcel.writeString(statusText)
        parcel.writeInt(userStatus)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StayHomeData> {
            // Reads two longs, a string and an int; a null string becomes empty to fit the
            // non-null field.
            override fun createFromParcel(parcel: Parcel): StayHomeData = StayHomeData(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString().orEmpty(),
                parcel.readInt()
            )
            override fun newArray(size: Int): Array<StayHomeData?> = arrayOfNulls(size)
        }
    }
}
