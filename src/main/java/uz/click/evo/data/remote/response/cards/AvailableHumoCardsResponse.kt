/*
 * Moshi maps one available Humo card entry, and toDto turns it into the local
 * AvailableHumoCardDto.
 */
package uz.click.evo.data.remote.response.cards

import uz.click.evo.data.local.dto.card.AvailableHumoCardDto
import com.squareup.moshi.Json

data class AvailableHumoCardsResponse(
    @field:Json(name = "card_number") var cardNumber: String? = "",
    @field:Json(name = "card_number_space") var cardNumberMask: String? = "",
    @field:Json(name = "logo_url") var cardLogo: String? = "",
    @field:Json(name = "expiry") var cardExpire: String? = "",
    @field:Json(name = "logo_cardtype") var cardTypeLogo: String? = "",
) {

    /**
     * Replaces each null field with an empty string and passes the values positionally, so a null
     * expiry becomes an empty string in the DTO.
     */
    fun toDto() = AvailableHumoCardDto(
        cardNumber ?: "",
        cardNumberMask ?: "",
        cardLogo ?: "",
        cardExpire ?: "",
        cardTypeLogo ?: ""
    )
}
