/*
 * Holds an applicant's personal, passport and delivery details, which Moshi writes under the
 * snake_case keys in @Json and which Android passes between components as a Parcelable.
 * writeToParcel writes the ten strings in constructor order, and Creator.createFromParcel reads
 * them back in that same order, so the two lists must always change together.
 */
package uz.click.evo.data.remote.request.cardapplication

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class OrderCardInfo(
    @Json(name = "first_name") val fName: String,
    @Json(name = "last_name") val lName: String,
    @Json(name = "middle_name") val pName: String,
    @Json(name = "dob") val birthDay: String,
    @Json(name = "phone_num") val phoneNumber: String,
    @Json(name = "passport_num") val passport: String,
    @Json(name = "address") val passportAddress: String,
    @Json(name = "delivery_address") val deliveryAddress: String,
    @Json(name = "sms_info") val smsNumber: String,
    @Json(name = "card_pin") val cardPin: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel layout, so reordering or adding a field here without
     * the same change in createFromParcel shifts every later value into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fName)
        dest.writeString(lName)
        dest.writeString(pName)
        dest.writeString(birthDay)
        dest.writeString(phoneNumber)
        dest.writeString(passport)
        dest.writeString(passportAddress)
        dest.writeString(deliveryAddress)
        dest.writeString(smsNumber)
        dest.writeString(cardPin)
    }

    class Creator : Parcelable.Creator<OrderCardInfo> {
        override fun createFromParcel(parcel: Parcel): OrderCardInfo {
            // Each readString result is forced non-null with !!, so a parcel holding fewer strings
            // throws instead of producing empty fields.
            return OrderCardInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderCardInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderCardInfo> = Creator()
    }
}
