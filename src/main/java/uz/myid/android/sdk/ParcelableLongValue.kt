/*
 * Makes a LongValue passable through Android Parcels by writing its single long and rebuilding the
 * object through CREATOR.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable

class ParcelableLongValue : LongValue, Parcelable {

    constructor(value: Long) : super(value)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the long is written, so createFromParcel must read exactly one long back.
        dest.writeLong(getValue())
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableLongValue> =
            object : Parcelable.Creator<ParcelableLongValue> {
                override fun createFromParcel(parcel: Parcel): ParcelableLongValue {
                    return ParcelableLongValue(parcel.readLong())
                }

                override fun newArray(size: Int): Array<ParcelableLongValue?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
