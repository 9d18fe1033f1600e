/*
 * Holds one monthly cashback entry with a month, an amount and an index, which default to 1, zero
 * and 1, and can be passed between Android components as a Parcelable.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class BigCashbackInfoMonthlyDto(
    val month:  Int=1,
    val amount:  BigDecimal=BigDecimal.ZERO,
    val index:  Int=1,
): Parcelable, BaseDto {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(month)
        // Parcel has no BigDecimal writer, so the amount goes through Serializable and is cast
        // back when read.
        parcel.writeSerializable(amount)
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BigCashbackInfoMonthlyDto> {
        override fun createFromParcel(parcel: Parcel): BigCashbackInfoMonthlyDto {
            // Values are read in the order they were written (int, serializable, int); changing
            // either order breaks restoring the object.
            return BigCashbackInfoMonthlyDto(
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal,
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<BigCashbackInfoMonthlyDto?> {
            return arrayOfNulls(size)
        }
    }
}
