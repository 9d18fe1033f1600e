/*
 * Describes one plan from the JSON response and flattens it into a Parcel, nesting payments and
 * constructor details through their own writeToParcel calls and reading them back through their
 * CREATOR objects. Writing and reading follow one fixed field order, so an added field must go
 * into the same slot on both sides.
 */
package uz.click.evo.data.remote.response.bnpl

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class BnplPlan(

    @field:Json(name = "id")
    val id: String,

    @field:Json(name = "product_type")
    val productType: String,

    @field:Json(name = "constructor")
    val constructor: String,

    @field:Json(name = "payments")
    val bnplPayments: List<BnplPayment>,

    @field:Json(name = "sum")
    val sum: String,

    @field:Json(name = "currency")
    val currency: String,

    @field:Json(name = "fee")
    val fee: String,

    @field:Json(name = "redirect_url")
    val forwardUrl: String?,

    @field:Json(name = "constructor_details")
    val bnplConstructorDetails: BnplConstructorDetails

): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(productType)
        dest.writeString(constructor)
        // The count goes first so createFromParcel knows how many payments to read; with two
        // payments it reads 2 and then runs the payment CREATOR twice.
        dest.writeInt(bnplPayments.size)
        for (payment in bnplPayments) {
            payment.writeToParcel(dest, flags)
        }
        dest.writeString(sum)
        dest.writeString(currency)
        dest.writeString(fee)
        // forwardUrl may be null and is read back without !!, unlike the other strings here, which
        // throw if they come back null.
        dest.writeString(forwardUrl)
        bnplConstructorDetails.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BnplPlan> {
        override fun createFromParcel(parcel: Parcel): BnplPlan {
            return BnplPlan(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) { BnplPayment.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                BnplConstructorDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BnplPlan?> {
            return arrayOfNulls(size)
        }
    }
}
