/*
 * Carries one bank card's display data, amounts, limits and feature flags, and flattens it into an
 * Android Parcel by hand so it can be passed between components. writeToParcel writes every
 * property in one fixed sequence, and CardCreator.createFromParcel reads them back in that same
 * sequence and hands them positionally to the constructor, so the two lists must always change
 * together. Booleans travel as ints, enums as their names, BigDecimal values as Serializable
 * objects, and the nullable Boolean and nullable enum are preceded by a presence marker. The
 * framework reaches the reader through the static CREATOR field.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Card data class.
 *
 * @property accountId card id.
 * @property cardNumberHash card number hash.
 * @property cardName card name.
 * @property bankName card bank name.
 * @property bankShortName card bank short name.
 * @property balance card balance.
 * @property cardNumber card number.
 * @property cardExpireDate card expire date.
 * @property cardHolder card holder.
 * @property logoUrl card bank logo url.
 * @property miniLogoUrl card bank mini logo url.
 * @property cardCurrency card currency
 * @property isClickCard is click card
 * @property monitoringStatus relate card has monitoring or not
 * @property sendMinLimit min send amount to card
 * @property sendMaxLimit max send amount to card
 * @property receiveMinLimit min receive amount from card
 * @property receiveMaxLimit max receive amount from card
 */
data class CardDto(
    var accountId: Long = 0,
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
    var cardCurrency: CurrencyCode = CurrencyCode.UZS,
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
    var buttonSet: CardType = CardType.UNKNOWN,
    var displayType: String = "",
    var transfer: ArrayList<String> = arrayListOf(),
    var payment: Int = 0,
    var available: Boolean = false,
    var price: BigDecimal? = null,
    var monitoringCurrency: CurrencyCode? = null,
    var status: Boolean = false,
    var toggle: Boolean = false,
    var history: Boolean = false,
    var setAsDefault: Boolean = false,
    var isUpdated: Boolean = false,
    var isRemovable: Boolean = false,
    var hashExternalId: String? = null,
    var tokenization: Boolean = false,
    var availableBalance: Boolean = false
) : Parcelable {

    // Returns 0 because no field holds special contents such as a file descriptor.
    override fun describeContents(): Int = 0

    // The order of these writes is the wire format. Each write must match the read at the same
    // position in createFromParcel, and a new property has to be added at the same place in both
    // methods.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(accountId)
        parcel.writeString(cardNumberHash)
        parcel.writeString(cardName)
        parcel.writeString(bankName)
        parcel.writeString(bankShortName)
        // balance may be null; writeSerializable accepts null, and the reader casts it back to a
        // nullable BigDecimal.
        parcel.writeSerializable(balance)
        parcel.writeString(cardNumber)
        parcel.writeInt(cardStatus)
        parcel.writeString(cardStatusText)
        // A Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(cardExpireDate)
        parcel.writeString(backgroundUrl)
        // cardHolder is nullable, so the reader takes this string without a non-null assertion.
        parcel.writeString(cardHolder)
        parcel.writeString(logoUrl)
        parcel.writeString(miniLogoUrl)
        parcel.writeString(cardTypeLogoUrl)
        parcel.writeString(cardTypeMiniLogo)
        parcel.writeString(whiteBankLogo)
        parcel.writeString(whiteCardLogo)
        parcel.writeString(bankColor)
        parcel.writeString(cardType)
        // The enum is stored by constant name. Renaming a CurrencyCode constant makes valueOf
        // throw IllegalArgumentException on the reading side.
        parcel.writeString(cardCurrency.name)
        parcel.writeInt(if (isClickCard) 1 else 0)
        parcel.writeInt(if (monitoringStatus) 1 else 0)
        parcel.writeInt(if (defaultCard) 1 else 0)
        parcel.writeString(badgeUrl)
        // isIdentified is a three-state value. It is written as a marker followed by the value
        // only when it is present: null gives [0], false gives [1, 0] and true gives [1, 1].
        isIdentified?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // These limits and percent are non-null except sendMaxLimit and receiveMaxLimit, and the
        // reader's casts follow the same split.
        parcel.writeSerializable(sendMinLimit)
        parcel.writeSerializable(sendMaxLimit)
        parcel.writeSerializable(receiveMinLimit)
        parcel.writeSerializable(receiveMaxLimit)
        parcel.writeSerializable(percent)
        parcel.writeInt(clickPass)
        parcel.writeInt(if (blockable) 1 else 0)
        parcel.writeInt(if (copyNumber) 1 else 0)
        parcel.writeInt(if (activation) 1 else 0)
        parcel.writeInt(if (hasDetails) 1 else 0)
        parcel.writeInt(if (isMasked) 1 else 0)
        parcel.writeString(buttonSet.name)
        parcel.writeString(displayType)
        // transfer is never null, so the reader can assert non-null on the list it rebuilds.
        parcel.writeStringList(transfer)
        parcel.writeInt(payment)
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeSerializable(price)
        // monitoringCurrency uses the same presence scheme as isIdentified: 0 alone for null, or 1
        // followed by the constant name.
        monitoringCurrency?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeInt(if (toggle) 1 else 0)
        parcel.writeInt(if (history) 1 else 0)
        parcel.writeInt(if (setAsDefault) 1 else 0)
        parcel.writeInt(if (isUpdated) 1 else 0)
        parcel.writeInt(if (isRemovable) 1 else 0)
        parcel.writeString(hashExternalId)
        parcel.writeInt(if (tokenization) 1 else 0)
        // This is the last field written; anything appended here must also be read after
        // availableBalance in createFromParcel.
        parcel.writeInt(if (availableBalance) 1 else 0)
    }

    // Rebuilds a CardDto by reading fields in exactly the order writeToParcel wrote them.
    class CardCreator : Parcelable.Creator<CardDto> {
        override fun createFromParcel(parcel: Parcel): CardDto {
            val accountId = parcel.readLong()
            // The non-null assertion holds for a parcel produced by writeToParcel, because these
            // strings come from non-null properties. A misaligned parcel surfaces here as a
            // NullPointerException.
            val cardNumberHash = parcel.readString()!!
            val cardName = parcel.readString()!!
            val bankName = parcel.readString()!!
            val bankShortName = parcel.readString()!!
            // A nullable cast, so a null written for balance comes back as null.
            val balance = parcel.readSerializable() as BigDecimal?
            val cardNumber = parcel.readString()!!
            val cardStatus = parcel.readInt()
            val cardStatusText = parcel.readString()!!
            val isActive = parcel.readInt() != 0
            val cardExpireDate = parcel.readString()!!
            val backgroundUrl = parcel.readString()!!
            val cardHolder = parcel.readString()
            val logoUrl = parcel.readString()!!
            val miniLogoUrl = parcel.readString()!!
            val cardTypeLogoUrl = parcel.readString()
            val cardTypeMiniLogo = parcel.readString()
            val whiteBankLogo = parcel.readString()
            val whiteCardLogo = parcel.readString()
            val bankColor = parcel.readString()
            val cardType = parcel.readString()!!
            // valueOf fails if the stored name is not a constant of the receiver's CurrencyCode.
            val cardCurrency = CurrencyCode.valueOf(parcel.readString()!!)
            val isClickCard = parcel.readInt() != 0
            val monitoringStatus = parcel.readInt() != 0
            val defaultCard = parcel.readInt() != 0
            val badgeUrl = parcel.readString()
            // The second readInt runs only when the marker is nonzero, which keeps the read
            // position aligned. For example, [1, 0] yields false and consumes two ints, while [0]
            // yields null and consumes one.
            val isIdentified = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // This is a non-null cast, so a null at this position would fail the cast rather than
            // produce a null limit.
            val sendMinLimit = parcel.readSerializable() as BigDecimal
            val sendMaxLimit = parcel.readSerializable() as BigDecimal?
            val receiveMinLimit = parcel.readSerializable() as BigDecimal
            val receiveMaxLimit = parcel.readSerializable() as BigDecimal?
            val percent = parcel.readSerializable() as BigDecimal
            val clickPass = parcel.readInt()
            val blockable = parcel.readInt() != 0
            val copyNumber = parcel.readInt() != 0
            val activation = parcel.readInt() != 0
            val hasDetails = parcel.readInt() != 0
            val isMasked = parcel.readInt() != 0
            // buttonSet is restored from its constant name; an unknown name throws just as
            // cardCurrency does.
            val buttonSet = CardType.valueOf(parcel.readString()!!)
            val displayType = parcel.readString()!!
            // The list is rebuilt as a new ArrayList from the stored string list.
            val transfer = parcel.createStringArrayList()!!
            val payment = parcel.readInt()
            val available = parcel.readInt() != 0
            val price = parcel.readSerializable() as BigDecimal?
            val monitoringCurrency = if (parcel.readInt() != 0) CurrencyCode.valueOf(parcel.readString()!!) else null
            val status = parcel.readInt() != 0
            val toggle = parcel.readInt() != 0
            val history = parcel.readInt() != 0
            val setAsDefault = parcel.readInt() != 0
            val isUpdated = parcel.readInt() != 0
            val isRemovable = parcel.readInt() != 0
            val hashExternalId = parcel.readString()
            val tokenization = parcel.readInt() != 0
            val availableBalance = parcel.readInt() != 0
            // The arguments are positional and must follow the primary constructor's declaration
            // order. Swapping two arguments of the same type, such as two Booleans, still compiles
            // but silently puts values into the wrong properties.
            return CardDto(
                accountId,
                cardNumberHash,
                cardName,
                bankName,
                bankShortName,
                balance,
                cardNumber,
                cardStatus,
                cardStatusText,
                isActive,
                cardExpireDate,
                backgroundUrl,
                cardHolder,
                logoUrl,
                miniLogoUrl,
                cardTypeLogoUrl,
                cardTypeMiniLogo,
                whiteBankLogo,
                whiteCardLogo,
                bankColor,
                cardType,
                cardCurrency,
                isClickCard,
                monitoringStatus,
                defaultCard,
                badgeUrl,
                isIdentified,
                sendMinLimit,
                sendMaxLimit,
                receiveMinLimit,
                receiveMaxLimit,
                percent,
                clickPass,
                blockable,
                copyNumber,
                activation,
                hasDetails,
                isMasked,
                buttonSet,
                displayType,
                transfer,
                payment,
                available,
                price,
                monitoringCurrency,
                status,
                toggle,
                history,
                setAsDefault,
                isUpdated,
                isRemovable,
                hashExternalId,
                tokenization,
                availableBalance
            )
        }

        /**
         * Returns a null-filled array of the requested size for the framework to populate.
         */
        override fun newArray(size: Int): Array<CardDto?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a static field, which is how Android's Parcel finds the Creator
    // when unparceling a CardDto.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardDto> = CardCreator()
    }
}
