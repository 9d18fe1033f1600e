package uz.click.evo.data.remote.response.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. cardType and
 * cardClick are nullable yet start as "" and false, not null.
 */
data class SearchCardDto(
    @field:zaa(name = "cardholder") var cardHolder: String? = null,
    @field:zaa(name = "card_number") var cardNumber: String = "",
    @field:zaa(name = "card_num_hash") var cardNumberHash: String = "",
    @field:zaa(name = "logo_url") var logoUrl: String = "",
    @field:zaa(name = "logo_bank_white") var bankWhiteLogoUrl: String? = null,
    @field:zaa(name = "logo_cardtype_white") var cardTypeWhiteLogoUrl: String? = null,
    @field:zaa(name = "has_receiver") var isHasReceiver: Boolean? = null,
    @field:zaa(name = "bank_color") var bankBgColor: String? = null,
    @field:zaa(name = "is_default") var isDefault: Boolean = false,
    @field:zaa(name = "card_type") var cardType: String? = "",
    @field:zaa(name = "card_click") var cardClick: Boolean? = false
)
