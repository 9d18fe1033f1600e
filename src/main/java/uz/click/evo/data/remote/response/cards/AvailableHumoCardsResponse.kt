package uz.click.evo.data.remote.response.cards

import uz.click.evo.data.local.dto.card.AvailableHumoCardDto
import uz.myid.android.sdk.zaa

/**
 * The fields are nullable even though they default to empty strings, so nulls can still appear.
 */
data class AvailableHumoCardsResponse(
    @field:zaa(name = "card_number") var cardNumber: String? = "",
    @field:zaa(name = "card_number_space") var cardNumberMask: String? = "",
    @field:zaa(name = "logo_url") var cardLogo: String? = "",
    @field:zaa(name = "expiry") var cardExpire: String? = "",
    @field:zaa(name = "logo_cardtype") var cardTypeLogo: String? = "",
) {

    /**
     * Turns nulls into empty strings. The arguments are positional, so their order must match the
     * dto constructor.
     */
    fun toDto() = AvailableHumoCardDto(
        cardNumber ?: "",
        cardNumberMask ?: "",
        cardLogo ?: "",
        cardExpire ?: "",
        cardTypeLogo ?: ""
    )
}
