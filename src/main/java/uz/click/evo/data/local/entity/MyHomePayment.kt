/*
 * Carries one payment entry and its nested label/value info rows across Android parcels. Because a
 * Parcel stores no field names, writeToParcel and CREATOR.createFromParcel must write and read the
 * same fields in the same order. The info list is written as a count followed by each
 * MyHomePaymentInfo's own parcel form, and the reader rebuilds it through
 * MyHomePaymentInfo.CREATOR.
 */
package uz.click.evo.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class MyHomePayment(
    var localId: Long = 0,
    var id: Long = 0,
    var myHomeId: Long = 0,
    var name: String = "",
    var serviceId: Long = 0,
    var image: String = "",
    var datetime: Long? = null,
    var paymentStatus: Int? = null,
    var paymentStatusNote: String? = null,
    var maintenance: Boolean = false,
    var cardTypes: List<String> = emptyList(),

    var parameter: String = "",
    var amount: BigDecimal? = null,
    var balance: BigDecimal? = null,

    var info: List<MyHomePaymentInfo> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(localId)
        dest.writeLong(id)
        dest.writeLong(myHomeId)
        dest.writeString(name)
        dest.writeLong(serviceId)
        dest.writeString(image)
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        datetime.let {
            // Example: a null datetime writes only 0, while a datetime of 5 writes 1 and then 5.
            if (it == null) dest.writeInt(0) else  {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
        paymentStatus.let {
            if (it == null) dest.writeInt(0) else  {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        // Unlike datetime and paymentStatus, this nullable note gets no presence flag, because
        // writeString and readString carry null themselves.
        dest.writeString(paymentStatusNote)
        dest.writeInt(if (maintenance) 1 else 0)
        dest.writeStringList(cardTypes)
        dest.writeString(parameter)
        // BigDecimal goes through Java serialization, which also carries null, and the reader
        // casts it back.
        dest.writeSerializable(amount)
        dest.writeSerializable(balance)
        // The count comes first so the reader knows how many entries to rebuild; for example, two
        // rows write 2 and then each row's label and value.
        dest.writeInt(info.size)
        info.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MyHomePayment> {
        override fun createFromParcel(parcel: Parcel): MyHomePayment {
            val localId = parcel.readLong()
            val id = parcel.readLong()
            val myHomeId = parcel.readLong()
            val name = parcel.readString()!!
            val serviceId = parcel.readLong()
            val image = parcel.readString()!!
            val datetime = if (parcel.readInt() == 0) null else parcel.readLong()
            val paymentStatus = if (parcel.readInt() == 0) null else parcel.readInt()
            val paymentStatusNote = parcel.readString()
            // Any nonzero int reads as true, mirroring the 1 or 0 written above.
            val maintenance = parcel.readInt() != 0
            val cardTypes = parcel.createStringArrayList()!!
            val parameter = parcel.readString()!!
            val amount = parcel.readSerializable() as BigDecimal?
            val balance = parcel.readSerializable() as BigDecimal?
            val info = MutableList(parcel.readInt()) {
                MyHomePaymentInfo.CREATOR.createFromParcel(parcel)
            }
            return MyHomePayment(localId, id, myHomeId, name, serviceId, image, datetime, paymentStatus, paymentStatusNote, maintenance, cardTypes,
                parameter, amount, balance, info)
        }

        override fun newArray(size: Int): Array<MyHomePayment?> {
            return arrayOfNulls(size)
        }
    }
}
