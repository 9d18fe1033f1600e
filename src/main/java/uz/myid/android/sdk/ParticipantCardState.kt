package uz.myid.android.sdk

import uz.click.evo.data.enums.CardType

/**
 * Every field has a default, so an empty state builds without arguments, with cardTypeCode that of
 * ParticipantCard (UZCARD).
 */
data class ParticipantCardState(
    val cardNumber: String = "",
    val cardNumberHash: String = "",
    val cardholder: String = "",
    val image: String? = null,
    val percent: Double = 0.0,
    val receiveMinLimit: Float? = null,
    val receiveMaxLimit: Float? = null,
    val cardTypeCode: String = CardType.UZCARD.code,
    val lastUsed: Boolean = false,
    val cardTypeMiniLogo: String? = null,
    val cardTypeMiniLogoWhite: String? = null,
    val imageWhite: String? = null,
    val bankColor: String? = null,
    val isTransferTypeCard: Boolean = false
)
