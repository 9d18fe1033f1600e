/*
 * Parcelable value holding a card design number, its price, a url and an optional delivery price.
 * writeToParcel writes the four fields in a fixed order, and the nested creator, exposed as
 * CREATOR, reads them back in that same order to rebuild the object.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

@Suppress("unused")
data class CardApplicationDesign @JvmOverloads constructor(
    var design: Int = 0,
    var price: BigDecimal = BigDecimal.ZERO,
    var url: String = "",
    var deliveryPrice: BigDecimal? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcels are read by position, so this order must match createFromParcel exactly. Both prices
     * go through Java serialization, and a null deliveryPrice is written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(design)
        parcel.writeSerializable(price)
        parcel.writeString(url)
        parcel.writeSerializable(deliveryPrice)
    }

    class CardApplicationDesignCreator : Parcelable.Creator<CardApplicationDesign> {
        override fun createFromParcel(parcel: Parcel): CardApplicationDesign {
            return CardApplicationDesign(
                design = parcel.readInt(),
                price = parcel.readSerializable() as BigDecimal,
                url = parcel.readString()!!,
                deliveryPrice = parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<CardApplicationDesign?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardApplicationDesign> = CardApplicationDesignCreator()
    }
}
