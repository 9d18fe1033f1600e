/*
 * Holds the fields of a card-order application. Moshi maps them to JSON under snake_case keys, and
 * the class also travels between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle fields in the same order, or later fields are read from the wrong
 * offsets. Nullable Boolean and Long fields are written as a 0/1 presence flag, followed by the
 * value only when the flag is 1. The nested OrderCardInfo is written inline by its own
 * writeToParcel and read back through its CREATOR.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

data class AddCardApplicationRequest (
    @field:Json(name = "card_type") val cardType: String,
    @field:Json(name = "payment_type") val paymentType: String?,
    @field:Json(name = "delivery") val delivery: Boolean?,
    @field:Json(name = "account_id") var accountId: Long?,
    @field:Json(name = "region") val region: Long,
    @field:Json(name = "city") val city: Long,
    @field:Json(name = "bank_code") val bankCode: String,
    @field:Json(name = "design") val design: Int,
    @field:Json(name = "data") val data: OrderCardInfo,
    @field:Json(name = "file1") var passportImage: String,
    @field:Json(name = "file2") var passportResidence: String,
    @field:Json(name = "passportImagePath") val passportImagePath: Boolean? = null,
    @field:Json(name = "passportResidencePath") val passportResidencePath: Boolean? = null
):Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Non-null strings use !!, so a
     * parcel holding null there throws. For example, delivery=true arrives as 1,1 and becomes
     * true, while null arrives as a single 0 and no value is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { emptyVal -> if(emptyVal==0) null else parcel.readInt() != 0 },
        parcel.readInt().let { emptyVal -> if(emptyVal==0) null else parcel.readLong() },
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        OrderCardInfo.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { emptyVal -> if(emptyVal==0) null else parcel.readInt() != 0 },
        parcel.readInt().let { emptyVal -> if(emptyVal==0) null else parcel.readInt() != 0 }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardType)
        parcel.writeString(paymentType)
        // A 0 flag means null and no value follows, so the reader must not consume another int.
        if(delivery==null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(if (delivery) 1 else 0)
        }
        if(accountId==null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            // accountId is a var, so the compiler cannot smart-cast it after the null check, and
            // !! is needed here.
            parcel.writeLong(accountId!!)
        }
        parcel.writeLong(region)
        parcel.writeLong(city)
        parcel.writeString(bankCode)
        parcel.writeInt(design)
        // Written inline with the same flags, at the position where the constructor calls
        // OrderCardInfo.CREATOR.
        data.writeToParcel(parcel, flags)
        parcel.writeString(passportImage)
        parcel.writeString(passportResidence)
        if(passportImagePath==null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(if (passportImagePath) 1 else 0)
        }

        if(passportResidencePath==null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(if (passportResidencePath) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it as the class's static CREATOR field when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AddCardApplicationRequest> {
        override fun createFromParcel(parcel: Parcel): AddCardApplicationRequest {
            return AddCardApplicationRequest(parcel)
        }

        override fun newArray(size: Int): Array<AddCardApplicationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
