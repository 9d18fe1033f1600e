/*
 * Holds adult, child and infant prices that can be passed in a Parcel. writeToParcel writes the
 * three BigDecimal values as Serializable in that order, and CREATOR reads them back in the same
 * order, so the two must be changed together.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 *
 * @property adult narxlar
 * @property child narxlar
 * @property infant narxlar
 * @constructor Create empty Price data
 */
data class PriceData(
    val adult: BigDecimal = BigDecimal.ZERO,
    val child: BigDecimal = BigDecimal.ZERO,
    val infant: BigDecimal = BigDecimal.ZERO
) : Parcelable {

    /**
     * No special contents such as file descriptors are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this.adult)
        parcel.writeSerializable(this.child)
        parcel.writeSerializable(this.infant)
    }

    companion object CREATOR : Parcelable.Creator<PriceData> {
        override fun createFromParcel(parcel: Parcel): PriceData {
            return PriceData(parcel.readSerializable() as BigDecimal,parcel.readSerializable() as BigDecimal,parcel.readSerializable() as BigDecimal)
        }

        override fun newArray(size: Int): Array<PriceData?> {
            return arrayOfNulls(size)
        }
    }
}
