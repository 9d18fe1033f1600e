/*
 * Describes a card design's price, image link and optional delivery price, and makes it
 * Parcelable.
 */
package uz.click.evo.data.local.entity

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class CardApplicationDesign(
    var design: Int = 0,
    var price: BigDecimal = BigDecimal.ZERO,
    var url: String = "",
    var deliveryPrice: BigDecimal? = null
) : Parcelable {
    /**
     * Must read fields in writeToParcel's order; price is cast as non-null and url asserted with
     * !!, so a null in either slot throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal?,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(design)
        parcel.writeSerializable(price)
        parcel.writeString(url)
        // A null deliveryPrice is written as a null serializable and read back as null.
        parcel.writeSerializable(deliveryPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardApplicationDesign> {
        override fun createFromParcel(parcel: Parcel): CardApplicationDesign {
            return CardApplicationDesign(parcel)
        }

        override fun newArray(size: Int): Array<CardApplicationDesign?> {
            return arrayOfNulls(size)
        }
    }
}
