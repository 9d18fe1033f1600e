package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every field has a default, so a card can be built from partial data; an absent amount stays null
 * rather than zero.
 */
data class LoyaltyCard(
    @field:JsonName(name = "amount") val amount: BigDecimal? = null,
    @field:JsonName(name = "code") val code: String = "",
    @field:JsonName(name = "card_number") val cardNumber: String = "",
    @field:JsonName(name = "icon") val icon: String = "",
    @field:JsonName(name = "id") val id: String = "",
    @field:JsonName(name = "logo") val logo: String = "",
    @field:JsonName(name = "partner") val partner: String = "",
    @field:JsonName(name = "partner_id") val partnerId: String = "",
    @field:JsonName(name = "title") val title: String = ""
)
