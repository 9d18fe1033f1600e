/*
 * Holds the on/off switches of a ticket search filter, all false by default, and carries them
 * through an Android Parcel. Each flag is written as an int, 1 for true and 0 for false. The
 * Parcel constructor reads them back by position, so both methods must keep the same field order.
 */
package uz.click.evo.data.local.dto.airticket

import android.os.Parcel
import android.os.Parcelable

data class FilterTicketDto(
    var isEconomyClass: Boolean = false,
    var isNoBaggage: Boolean = false,
    var isBusinessClass: Boolean = false,
    var isCanExchange: Boolean = false,
    var isCanBeReturn: Boolean = false,
    var isOnlyDirect: Boolean = false
) : Parcelable {
    /**
     * Any nonzero int reads as true, and the six reads match the six writes one for one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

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
            return FilterTicketDto(parcel)
        }

        override fun newArray(size: Int): Array<FilterTicketDto?> {
            return arrayOfNulls(size)
        }
    }
}
