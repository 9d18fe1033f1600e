package uz.myid.android.sdk

/**
 * The annotations give the wire names. Non-nullable fields default to empty text or false, so they
 * never hold null after construction.
 */
data class SearchCardDto(
    @field:JsonName(name = "cardholder")
    var cardHolder: String? = null,
    @field:JsonName(name = "card_number")
    var cardNumber: String = "",
    @field:JsonName(name = "card_num_hash")
    var cardNumberHash: String = "",
    @field:JsonName(name = "logo_url")
    var logoUrl: String = "",
    @field:JsonName(name = "logo_bank_white")
    var bankWhiteLogoUrl: String? = null,
    @field:JsonName(name = "logo_cardtype_white")
    var cardTypeWhiteLogoUrl: String? = null,
    @field:JsonName(name = "has_receiver")
    var isHasReceiver: Boolean? = null,
    @field:JsonName(name = "bank_color")
    var bankBgColor: String? = null,
    @field:JsonName(name = "is_default")
    var isDefault: Boolean = false,
    @field:JsonName(name = "card_type")
    var cardType: String? = "",
    @field:JsonName(name = "card_click")
    var cardClick: Boolean? = false
)
