/*
 * Six ticket filter flags, all false by default, that can travel between Android components as a
 * Parcelable; writeToParcel and createFromParcel must agree on field order.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable

data class FilterTicketDto (
    var isEconomyClass: Boolean = false,
    var isNoBaggage: Boolean = false,
    var isBusinessClass: Boolean = false,
    var isCanExchange: Boolean = false,
    var isCanBeReturn: Boolean = false,
    var isOnlyDirect: Boolean = false
): Parcelable {

    /**
     * Each flag is written as an int, 1 for true and 0 for false, in constructor order; reordering
     * here without changing createFromParcel would swap flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEconomyClass) 1 else 0)
        parcel.writeInt(if (isNoBaggage) 1 else 0)
        parcel.writeInt(if (isBusinessClass) 1 else 0)
        parcel.writeInt(if (isCanExchange) 1 else 0)
        parcel.writeInt(if (isCanBeReturn) 1 else 0)
        parcel.writeInt(if (isOnlyDirect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterTicketDto> {
        override fun createFromParcel(parcel: Parcel): FilterTicketDto {
            // Reads six ints positionally, and any nonzero value counts as true.
            return FilterTicketDto(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterTicketDto?> {
            return arrayOfNulls(size)
        }
    }
}
