/*
 * Holds an id, a name, and an optional payment date and amount. It writes them to an Android
 * Parcel and reads them back through a hand-written Creator that CREATOR exposes.
 */
package uz.click.evo.data.local.entity

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class MyHomeData(
    var id: Long = 0,
    var name: String = "",
    var paymentDate: Long? = null,
    var paymentAmount: BigDecimal? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        val paymentDate = this.paymentDate
        // A Parcel has no nullable long, so an int marker of 0 for null or 1 for present is
        // written before the date.
        if (paymentDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(paymentDate)
        }
        dest.writeSerializable(paymentAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MyHomeData> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them, and changing either order
         * misreads every field after that point.
         */
        override fun createFromParcel(parcel: Parcel): MyHomeData =
            MyHomeData(
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readSerializable() as BigDecimal?
            )

        override fun newArray(size: Int): Array<MyHomeData?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyHomeData> = Creator()
    }
}
