/*
 * Holds one card's data, filled from JSON keys named by the @Json annotations, and carries it
 * between Android components as a Parcelable. writeToParcel writes each field in one fixed order,
 * and Creator.createFromParcel reads them back in that same order straight into the constructor.
 * The two nullable limits are written as an int flag, then the float only when the flag is 1.
 */
package uz.click.evo.data.remote.response.transfer.chat

import android.os.Parcel
import android.os.Parcelable
import uz.click.evo.data.enums.CardType
import com.squareup.moshi.Json

data class ParticipantCard(
    @Json(name = "card_number" )           var cardNumber: String = "",
    @Json(name = "card_number_hash" )      var cardNumberHash: String = "",
    @Json(name = "cardholder" )            var cardholder: String = "",
    @Json(name = "image" )                 var image: String? = null,
    @Json(name = "percent" )               var percent: Double = 0.0,
    @Json(name = "receive_min_limit" )     var receiveMinLimit: Float? = null,
    @Json(name = "receive_max_limit" )     var receiveMaxLimit: Float? = null,
    @Json(name = "card_type" )             var cardTypeCode: String = CardType.UZCARD.code,
    @Json(name = "last_used" )             var lastUsed: Boolean = false,
    @Json(name = "logo_cardtype")          var cardTypeMiniLogo: String? = null,
    @Json(name = "logo_cardtype_white")    var cardTypeMiniLogoWhite: String? = null,
    @Json(name = "logo_bank_white")        var imageWhite: String? = null,
    @Json(name = "bank_color")             var bankColor: String? = null
) : Parcelable {
    /**
     * Returns cardTypeCode as is, with no lookup or conversion.
     */
    val cardType: String
        get() = cardTypeCode

    override fun describeContents() = 0

    /**
     * The write order must match the constructor argument order in createFromParcel exactly, or
     * every later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            writeString(cardNumber)
            writeString(cardNumberHash)
            writeString(cardholder)
            writeString(image)
            writeDouble(percent)
            // The flag lets the reader know whether a float follows: null writes only 0, while
            // 150.5 writes 1 and then 150.5.
            receiveMinLimit.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeFloat(it)
                }
            }
            receiveMaxLimit.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeFloat(it)
                }
            }
            writeString(cardTypeCode)
            // The Boolean goes out as 1 or 0, and the reader takes any nonzero int as true.
            writeInt(if (lastUsed) 1 else 0)
            writeString(cardTypeMiniLogo)
            writeString(cardTypeMiniLogoWhite)
            writeString(imageWhite)
            writeString(bankColor)
        }

    class Creator : Parcelable.Creator<ParticipantCard> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The four non-null Strings are read with !!, so a null in any of those slots throws
            // NullPointerException.
            ParticipantCard(
                readString()!!,
                readString()!!,
                readString()!!,
                readString(),
                readDouble(),
                if (readInt()==0) null else readFloat(),
                if (readInt()==0) null else readFloat(),
                readString()!!,
                readInt() != 0,
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(n: Int) = arrayOfNulls<ParticipantCard>(n)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParticipantCard> = Creator()
    }
}
