/*
 * Defines three parcelable buttons, each pairing an icon, a label and a description resource id
 * with a fixed PaymentButton click event. Each subclass defaults its ids to its own DrawableIds
 * and StringIds entries. writeToParcel writes the ids as three ints in the order icon, label,
 * description, and CREATOR reads them back in that same order through the primary constructor.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable

/**
 * resDesc is open so each data class can override it as a constructor property, while iconRes and
 * labelRes are passed up to PaymentButton2.
 */
sealed class PaymentButton3(
    override val iconRes: Int,
    override val labelRes: Int,
    open val resDesc: Int
) :
    PaymentButton2(iconRes, labelRes),
    Parcelable {
    data class FavoriteButton(
        override val iconRes: Int = DrawableIds.favorite,
        override val labelRes: Int = StringIds.favoriteText,
        override val resDesc: Int = StringIds.favoriteDescription
    ) : PaymentButton3(iconRes, labelRes, resDesc) {
        /**
         * This is declared in the body rather than the constructor, so it is neither parceled nor
         * part of the data class equals and copy.
         */
        override val clickEvent: PaymentButton = PaymentButton.FavoriteButton

        companion object CREATOR : Parcelable.Creator<FavoriteButton> {
            override fun createFromParcel(parcel: Parcel): FavoriteButton {
                // Reads must match the order used by writeToParcel; swapping two reads would
                // silently swap the resource ids.
                return FavoriteButton(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<FavoriteButton?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * flags is ignored; only the three ids are written.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconRes)
            parcel.writeInt(labelRes)
            parcel.writeInt(resDesc)
        }
    }

    data class MyHomeButton(
        override val iconRes: Int = DrawableIds.myHome,
        override val labelRes: Int = StringIds.myHomeText,
        override val resDesc: Int = StringIds.myHomeDescription
    ) : PaymentButton3(iconRes, labelRes, resDesc) {
        /**
         * Same layout as FavoriteButton; only the default ids and the click event differ.
         */
        override val clickEvent: PaymentButton = PaymentButton.MyHomeButton

        companion object CREATOR : Parcelable.Creator<MyHomeButton> {
            override fun createFromParcel(parcel: Parcel): MyHomeButton {
                return MyHomeButton(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<MyHomeButton?> {
                return arrayOfNulls(size)
            }
        }


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconRes)
            parcel.writeInt(labelRes)
            parcel.writeInt(resDesc)
        }
    }

    data class AutoPaymentButton(
        override val iconRes: Int = DrawableIds.autoPayment,
        override val labelRes: Int = StringIds.autoPaymentText,
        override val resDesc: Int = StringIds.autoPaymentDescription
    ) : PaymentButton3(iconRes, labelRes, resDesc) {
        /**
         * Same layout as FavoriteButton; only the default ids and the click event differ.
         */
        override val clickEvent: PaymentButton = PaymentButton.AutoPaymentButton

        companion object CREATOR : Parcelable.Creator<AutoPaymentButton> {
            override fun createFromParcel(parcel: Parcel): AutoPaymentButton {
                return AutoPaymentButton(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<AutoPaymentButton?> {
                return arrayOfNulls(size)
            }
        }


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconRes)
            parcel.writeInt(labelRes)
            parcel.writeInt(resDesc)
        }
    }
}
