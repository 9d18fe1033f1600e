/*
 * Payment history record read from JSON through Moshi field names, exposed through the
 * PaymentRecord properties and passed between components as a Parcelable. Nullable Long and
 * Boolean fields go into the parcel as a presence flag followed by the value. createFromParcel
 * reads the same sequence back, so both methods must list fields in identical order.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ClickPaymentItem(
    @field:Json(name = "id") var id: Long? = null,
    @field:Json(name = "payment_id") var paymentId: Long? = 0,
    @field:Json(name = "amount") var amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "parameter") var parameter: String? = "",
    @field:Json(name = "state") var state: Int = 0,
    @field:Json(name = "service_name") var serviceName: String? = "",
    @field:Json(name = "datetime") var datetime: Long = 0L,
    @field:Json(name = "image") var image: String? = null,
    @field:Json(name = "currency") var currency: String? = null,
    @field:Json(name = "repeatable") var repeatable: Boolean? = false,
    @field:Json(name = "credit") var credit: Boolean? = false
) : HistoryItem(), PaymentRecord, Parcelable {

    override val mAmount: BigDecimal
        get() = amount

    /**
     * A null credit reads as false here, while the parcel keeps null and false apart.
     */
    override val mCredit: Boolean
        get() = credit ?: false

    override val mCurrency: String?
        get() = currency

    /**
     * No detail rows are attached to this kind of record.
     */
    override val mData: List<DetailItem>
        get() = emptyList()

    override val mDatetime: Long
        get() = datetime

    override val mImage: String?
        get() = image

    override val mParameter: String?
        get() = parameter

    override val mServiceName: String?
        get() = serviceName

    override val mState: Int
        get() = state

    override fun isClickReportItem(): Boolean {
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag: 0 means null and nothing follows, 1 means a long follows. For example, id
        // 42 writes 1 then 42.
        if (id == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }

        if (paymentId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            paymentId?.let { dest.writeLong(it) }
        }

        // Written as a Java serializable object; the reader casts it straight back to BigDecimal.
        dest.writeSerializable(amount)
        dest.writeString(parameter)
        dest.writeInt(state)
        dest.writeString(serviceName)
        dest.writeLong(datetime)
        dest.writeString(image)
        dest.writeString(currency)
        // Booleans take two ints when present: true writes 1 then 1, false writes 1 then 0, and
        // null writes only 0.
        if (repeatable == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            repeatable?.let { dest.writeInt(if (it) 1 else 0) }
        }

        if (credit == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            credit?.let { dest.writeInt(if (it) 1 else 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClickPaymentItem> {
        override fun createFromParcel(parcel: Parcel): ClickPaymentItem {
            // Arguments follow the constructor order, which matches the write order above. Each
            // nullable field first reads its presence flag.
            return ClickPaymentItem(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readSerializable() as BigDecimal,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ClickPaymentItem?> {
            return arrayOfNulls(size)
        }
    }
}
