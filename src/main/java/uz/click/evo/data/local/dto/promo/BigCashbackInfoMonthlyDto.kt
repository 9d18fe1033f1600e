/*
 * Holds one month's cashback amount with its month and index, usable as a Holdable and passable
 * between Android components as a Parcelable.
 */
package uz.click.evo.data.local.dto.promo

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class BigCashbackInfoMonthlyDto(val month: Int = 1, val amount: BigDecimal = BigDecimal.ZERO, val index: Int = 1) :
    Parcelable,
    Holdable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes month, amount and index in that order; createFromParcel reads them back in the same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(month)
        dest.writeSerializable(amount)
        dest.writeInt(index)
    }

    companion object CREATOR : Parcelable.Creator<BigCashbackInfoMonthlyDto> {
        override fun createFromParcel(parcel: Parcel): BigCashbackInfoMonthlyDto {
            return BigCashbackInfoMonthlyDto(parcel.readInt(), parcel.readSerializable() as BigDecimal, parcel.readInt())
        }

        override fun newArray(size: Int): Array<BigCashbackInfoMonthlyDto?> {
            return arrayOfNulls(size)
        }
    }
}
