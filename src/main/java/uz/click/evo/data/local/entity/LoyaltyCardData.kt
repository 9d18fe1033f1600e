/*
 * Carries a loyalty card's fields across Android parcels by writing them in a fixed order and
 * reading them back in that same order. writeToParcel writes the nine values, and the CREATOR
 * companion rebuilds an instance from the same sequence. Adding, removing or moving a field
 * therefore needs the same change in both places.
 */
package uz.click.evo.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class LoyaltyCardData(
    val id: String? = "",
    val amount: BigDecimal? = null,
    val code: String? = "",
    val cardNumber: String? = "",
    val icon: String? = "",
    val logo: String? = "",
    val partner: String? = "",
    val partnerId: String? = "",
    val title: String? = ""
) : Parcelable {

    /**
     * This order must match createFromParcel exactly, since a mismatch shifts every later value
     * into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The nullable BigDecimal is written as a Serializable, and the reader's nullable cast
        // lets a null amount survive the round trip.
        parcel.writeSerializable(amount)
        parcel.writeString(code)
        parcel.writeString(cardNumber)
        parcel.writeString(icon)
        parcel.writeString(logo)
        parcel.writeString(partner)
        parcel.writeString(partnerId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<LoyaltyCardData> {
        override fun createFromParcel(parcel: Parcel): LoyaltyCardData {
            return LoyaltyCardData(
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LoyaltyCardData?> {
            return arrayOfNulls(size)
        }
    }
}
