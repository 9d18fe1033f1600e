/*
 * Carries a BNPL plan length in days or months, plus a payment interval, and writes them to a
 * Parcel by hand. writeToParcel and createFromParcel must keep the same field order, because a
 * Parcel is read back strictly in sequence.
 */
package uz.click.evo.data.remote.response.bnpl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class BnplConstructorDetails(
    @Json(name = "length_in_days")
    val lengthInDays: Int?,
    @Json(name = "length_in_months")
    val lengthInMonths: Int?,
    @Json(name = "payments_interval")
    val bnplPaymentsInterval: BnplPaymentsInterval
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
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
        // The interval is written last and inline, so createFromParcel must read it with
        // BnplPaymentsInterval.createFromParcel after both nullable ints.
        bnplPaymentsInterval.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<BnplConstructorDetails> {
        override fun createFromParcel(parcel: Parcel): BnplConstructorDetails {
            // Kotlin evaluates the arguments left to right, so each flag is read before its value.
            // For example, 0, 1, 3 decodes to lengthInDays null and lengthInMonths 3.
            return BnplConstructorDetails(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                BnplPaymentsInterval.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BnplConstructorDetails?> {
            return arrayOfNulls(size)
        }
    }
}
