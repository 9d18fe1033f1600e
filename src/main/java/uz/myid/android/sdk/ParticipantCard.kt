/*
 * Holds one payment card read from JSON, with field names mapped by Moshi annotations, and lets it
 * travel between Android components as a Parcelable. writeToParcel and createFromParcel must
 * handle the same fields in the same order, since the reader passes values positionally to the
 * constructor. Nullable floats go out as a 0 or 1 flag followed by the value only when present,
 * and the boolean as an int.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

data class ParticipantCard(

    @field:Json(name = "card_number")
    var cardNumber: String = "",

    @field:Json(name = "card_number_hash")
    var cardNumberHash: String = "",

    @field:Json(name = "cardholder")
    var cardholder: String = "",

    @field:Json(name = "image")
    var image: String? = null,

    @field:Json(name = "percent")
    var percent: Double = 0.0,

    @field:Json(name = "receive_min_limit")
    var receiveMinLimit: Float? = null,

    @field:Json(name = "receive_max_limit")
    var receiveMaxLimit: Float? = null,

    @field:Json(name = "card_type")
    var cardTypeCode: String = CardTypes.defaultCode(),

    @field:Json(name = "last_used")
    var lastUsed: Boolean = false,

    @field:Json(name = "logo_cardtype")
    var cardTypeMiniLogo: String? = null,

    @field:Json(name = "logo_cardtype_white")
    var cardTypeMiniLogoWhite: String? = null,

    @field:Json(name = "logo_bank_white")
    var imageWhite: String? = null,

    @field:Json(name = "bank_color")
    var bankColor: String? = null
): Parcelable {

    /**
     * Always equal to cardTypeCode.
     */
    val cardType: String get() = cardTypeCode

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(cardNumber)
            it.writeString(cardNumberHash)
            it.writeString(cardholder)
            it.writeString(image)
            it.writeDouble(percent)
            // A limit of 500 writes 1 then 500.0; null writes only 0, and the reader's flag check
            // then skips readFloat.
            if (receiveMinLimit == null)
                it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeFloat(receiveMinLimit!!)
            }
            if (receiveMaxLimit == null)
                it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeFloat(receiveMaxLimit!!)
            }
            it.writeString(cardTypeCode)
            // The reader treats any non-zero int as true.
            it.writeInt(if (lastUsed) 1 else 0)
            it.writeString(cardTypeMiniLogo)
            it.writeString(cardTypeMiniLogoWhite)
            it.writeString(imageWhite)
            it.writeString(bankColor)
        }
    }

    /**
     * Android looks up the creator through the static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ParticipantCard> {
        override fun createFromParcel(parcel: Parcel): ParticipantCard {
            // Non-null string fields are read with a non-null assertion, so a parcel with a null
            // in one of those positions throws.
            return ParticipantCard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<ParticipantCard?> {
            return arrayOfNulls(size)
        }
    }
}
