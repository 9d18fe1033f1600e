/*
 * Holds the day length, month length and payment interval of a buy-now-pay-later plan, read from
 * JSON by Moshi and passed between Android components as a Parcelable. writeToParcel and the
 * nested creator must use the same field order.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

data class BnplConstructorDetails(
    @Json(name = "length_in_days")
    val lengthInDays: Int?,
    @Json(name = "length_in_months")
    val lengthInMonths: Int?,
    @Json(name = "payments_interval")
    val bnplPaymentsInterval: BnplPaymentsInterval
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int is written as a presence flag followed by its value, so a null takes one
     * int and a set value takes two.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (lengthInDays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lengthInDays)
        }

        if (lengthInMonths == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lengthInMonths)
        }

        // The interval is written last with the same flags, so its creator must read from the
        // position right after the two length fields.
        bnplPaymentsInterval.writeToParcel(dest, flags)
    }

    class BnplConstructorDetailsCreator : Parcelable.Creator<BnplConstructorDetails> {
        /**
         * The reads mirror writeToParcel exactly: flag then value for days, the same for months,
         * then the interval. A flag of 0 yields null without reading a value.
         */
        override fun createFromParcel(parcel: Parcel): BnplConstructorDetails {
            return BnplConstructorDetails(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },

                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },

                BnplPaymentsInterval.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BnplConstructorDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BnplConstructorDetails> = BnplConstructorDetailsCreator()
    }
}
