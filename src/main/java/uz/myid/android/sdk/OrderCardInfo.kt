/*
 * Carries one card order as ten strings that Moshi maps to snake-case JSON keys and Android can
 * pass through a Parcel. A Parcel keeps no field names, so writeToParcel and createFromParcel must
 * handle the fields in the same constructor order.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable holder for ten card-order fields, each mapped to a JSON key by its Json and all
 * non-null.
 */
data class OrderCardInfo(
	@Json(name = "first_name")
	val fName: String,
	@Json(name = "last_name")
	val lName: String,
	@Json(name = "middle_name")
	val pName: String,
	@Json(name = "dob")
	val birthDay: String,
	@Json(name = "phone_num")
	val phoneNumber: String,
	@Json(name = "passport_num")
	val passport: String,
    @Json(name = "address")
    val passportAddress: String,
    @Json(name = "delivery_address")
    val deliveryAddress: String,
    @Json(name = "sms_info")
    val smsNumber: String,
    @Json(name = "card_pin")
    val cardPin: String,
): Parcelable {
	/**
	 * No file descriptors or other special objects are written, hence 0.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Adding, removing or reordering a field needs the same change in createFromParcel, or values
	 * land in the wrong properties.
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

	companion object CREATOR: Parcelable.Creator<OrderCardInfo> {
		override fun createFromParcel(parcel: Parcel): OrderCardInfo {
			// Reads in write order; a null string in the parcel makes !! throw, matching the
			// non-null properties.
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
                parcel.readString()!!,
            )
		}

		override fun newArray(size: Int): Array<OrderCardInfo?> {
			return arrayOfNulls(size)
		}
	}
}
