/*
 * Holds one card's data and lets it travel between Android components as a Parcel. writeToParcel
 * writes every constructor property in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order as positional constructor arguments, so the two sequences must stay
 * aligned one field at a time. Adding, removing or reordering a property means changing both
 * places identically. Booleans travel as the ints 1 or 0, enums as their names, BigDecimal values
 * as Serializable objects, and the nullable isIdentified and monitoringCurrency are each preceded
 * by a presence int.
 */
package uz.click.evo.data.local.dto.card

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import uz.click.evo.data.enums.CardButtonSet
import uz.click.evo.data.enums.CardCurrency

/**
 * Every property has a default, so CardDto() builds an empty card with UZS currency and UNKNOWN
 * buttonSet. As a data class, equals, hashCode and copy cover all of these mutable properties.
 * Note that sendMaxLimit and receiveMaxLimit are nullable yet default to zero rather than null.
 */
data class CardDto(var accountId: Long = 0,
                   var cardNumberHash: String = "",
                   var cardName: String = "",
                   var bankName: String = "",
                   var bankShortName: String = "",
                   var balance: BigDecimal? = null,
                   var cardNumber: String = "",
                   var cardStatus: Int = 0,
                   var cardStatusText: String = "",
                   var isActive: Boolean = true,
                   var cardExpireDate: String = "",
                   var backgroundUrl: String = "",
                   var cardHolder: String? = null,
                   var logoUrl: String = "",
                   var miniLogoUrl: String = "",
                   var cardTypeLogoUrl: String? = null,
                   var cardTypeMiniLogo: String? = null,
                   var whiteBankLogo: String? = null,
                   var whiteCardLogo: String? = null,
                   var bankColor: String? = null,
                   var cardType: String = "",
                   var cardCurrency: CardCurrency = CardCurrency.UZS,
                   var isClickCard: Boolean = false,
                   var monitoringStatus: Boolean = false,
                   var defaultCard: Boolean = false,
                   var badgeUrl: String? = null,
                   var isIdentified: Boolean? = null,
                   var sendMinLimit: BigDecimal = BigDecimal.ZERO,
                   var sendMaxLimit: BigDecimal? = BigDecimal.ZERO,
                   var receiveMinLimit: BigDecimal = BigDecimal.ZERO,
                   var receiveMaxLimit: BigDecimal? = BigDecimal.ZERO,
                   var percent: BigDecimal = BigDecimal.ZERO,
                   var clickPass: Int = 0,
                   var blockable: Boolean = false,
                   var copyNumber: Boolean = false,
                   var activation: Boolean = false,
                   var hasDetails: Boolean = false,
                   var isMasked: Boolean = false,
                   var buttonSet: CardButtonSet = CardButtonSet.UNKNOWN,
                   var displayType: String = "",
                   var transfer: ArrayList<String> = ArrayList(),
                   var payment: Int = 0,
                   var available: Boolean = false,
                   var price: BigDecimal? = null,
                   var monitoringCurrency: CardCurrency? = null,
                   var status: Boolean = false,
                   var toggle: Boolean = false,
                   var history: Boolean = false,
                   var setAsDefault: Boolean = false,
                   var isUpdated: Boolean = false,
                   var isRemovable: Boolean = false,
                   var hashExternalId: String? = null,
                   var tokenization: Boolean = false,
                   var availableBalance: Boolean = false) : Parcelable {
    // Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
    // mechanism looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<CardDto> {
        override fun createFromParcel(parcel: Parcel): CardDto {
            // Arguments are read strictly in the order writeToParcel wrote them. A null read for a
            // non-null String property hits !! and throws NullPointerException. A currency or
            // buttonSet name that is not a constant makes valueOf throw IllegalArgumentException.
            // For isIdentified, a leading 0 yields null without consuming a second int, while 1
            // followed by 0 yields false.
            return CardDto(parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    CardCurrency.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    CardButtonSet.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as BigDecimal?,
                    if (parcel.readInt() == 0) null else CardCurrency.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        /**
         * Returns an array of nulls of the requested length; the framework fills it in when
         * unparcelling arrays of CardDto.
         */
        override fun newArray(size: Int): Array<CardDto?> {
            return arrayOfNulls(size)
        }
    }

    // Zero means no file descriptors or other special objects are written by writeToParcel.
    override fun describeContents(): Int {
        return 0
    }

    // Each write below corresponds to one constructor argument in createFromParcel at the same
    // position; the order here defines the wire layout.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(accountId)
        dest.writeString(cardNumberHash)
        dest.writeString(cardName)
        dest.writeString(bankName)
        dest.writeString(bankShortName)
        // balance may be null; writeSerializable accepts null, and the reader casts to BigDecimal?
        // to match.
        dest.writeSerializable(balance)
        dest.writeString(cardNumber)
        dest.writeInt(cardStatus)
        dest.writeString(cardStatusText)
        // Booleans are encoded as 1 for true and 0 for false; the reader turns any nonzero int
        // back into true.
        dest.writeInt((if (isActive) 1 else 0))
        dest.writeString(cardExpireDate)
        dest.writeString(backgroundUrl)
        dest.writeString(cardHolder)
        dest.writeString(logoUrl)
        dest.writeString(miniLogoUrl)
        dest.writeString(cardTypeLogoUrl)
        dest.writeString(cardTypeMiniLogo)
        dest.writeString(whiteBankLogo)
        dest.writeString(whiteCardLogo)
        dest.writeString(bankColor)
        dest.writeString(cardType)
        // The enum is stored by name, and createFromParcel rebuilds it with CardCurrency.valueOf,
        // so the name written must be a valid constant when read.
        dest.writeString(cardCurrency.name)
        dest.writeInt((if (isClickCard) 1 else 0))
        dest.writeInt((if (monitoringStatus) 1 else 0))
        dest.writeInt((if (defaultCard) 1 else 0))
        dest.writeString(badgeUrl)
        // isIdentified is tri-state and takes one or two ints. For example, null writes 0, true
        // writes 1 then 1, and false writes 1 then 0.
        if (isIdentified == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt((if (isIdentified == true) 1 else 0))
        }
        // sendMinLimit, receiveMinLimit and percent are non-null here and cast to non-null
        // BigDecimal on read. The two max limits are cast as nullable.
        dest.writeSerializable(sendMinLimit)
        dest.writeSerializable(sendMaxLimit)
        dest.writeSerializable(receiveMinLimit)
        dest.writeSerializable(receiveMaxLimit)
        dest.writeSerializable(percent)
        dest.writeInt(clickPass)
        dest.writeInt((if (blockable) 1 else 0))
        dest.writeInt((if (copyNumber) 1 else 0))
        dest.writeInt((if (activation) 1 else 0))
        dest.writeInt((if (hasDetails) 1 else 0))
        dest.writeInt((if (isMasked) 1 else 0))
        dest.writeString(buttonSet.name)
        dest.writeString(displayType)
        // The list is paired with createStringArrayList on the read side, which yields a new
        // ArrayList of the same strings.
        dest.writeStringList(transfer)
        dest.writeInt(payment)
        dest.writeInt((if (available) 1 else 0))
        dest.writeSerializable(price)

        // monitoringCurrency gets a presence int, then its enum name only when present. This
        // mirrors the conditional valueOf call in createFromParcel.
        if (monitoringCurrency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(monitoringCurrency!!.name)
        }

        dest.writeInt((if (status) 1 else 0))
        dest.writeInt((if (toggle) 1 else 0))
        dest.writeInt((if (history) 1 else 0))
        dest.writeInt((if (setAsDefault) 1 else 0))
        dest.writeInt((if (isUpdated) 1 else 0))
        dest.writeInt((if (isRemovable) 1 else 0))
        // hashExternalId may be null; writeString carries null, and the reader keeps it as
        // String?.
        dest.writeString(hashExternalId)
        dest.writeInt((if (tokenization) 1 else 0))
        // availableBalance is the final field written; it must stay the last value read by
        // createFromParcel.
        dest.writeInt((if (availableBalance) 1 else 0))
    }

}
