/*
 * Response holding a checkout id, partner, optional status details and the nested plans, written
 * to and read from a Parcel in one fixed field order.
 */
package uz.click.evo.data.remote.response.bnpl

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class BnplResponse(

    @field:Json(name = "checkout_id")
    val checkoutId: String,

    @field:Json(name = "plans")
    val plans: BnplPlans,

    @field:Json(name = "partner")
    val partner: String,

    @field:Json(name = "status_code")
    val statusCode: String?,

    @field:Json(name = "frontend_provider_url")
    val frontendProviderUrl: String?,

    @field:Json(name = "status_description")
    val statusDescription: String?

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(checkoutId)
        // The plans sit between the string fields, so createFromParcel must read them at this same
        // position, or every later field would be read from the wrong place.
        plans.writeToParcel(dest, flags)
        dest.writeString(partner)
        // The last three fields are nullable and are read back without !!, so a missing status or
        // URL stays null.
        dest.writeString(statusCode)
        dest.writeString(frontendProviderUrl)
        dest.writeString(statusDescription)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BnplResponse> {
        override fun createFromParcel(parcel: Parcel): BnplResponse {
            return BnplResponse(
                parcel.readString()!!,
                BnplPlans.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BnplResponse?> {
            return arrayOfNulls(size)
        }
    }
}
