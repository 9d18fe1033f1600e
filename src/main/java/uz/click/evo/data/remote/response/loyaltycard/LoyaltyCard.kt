package uz.click.evo.data.remote.response.loyaltycard

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Every field has a default, so no-argument construction works. Amount alone is nullable and stays
 * null unless given. The strings start empty.
 */
data class LoyaltyCard(
    @zaa(name = "amount")
    val amount: BigDecimal? = null,
    @zaa(name = "code")
    val code: String = "",
    @zaa(name = "card_number")
    val cardNumber: String = "",
    @zaa(name = "icon")
    val icon: String = "",
    @zaa(name = "id")
    val id: String = "",
    @zaa(name = "logo")
    val logo: String = "",
    @zaa(name = "partner")
    val partner: String = "",
    @zaa(name = "partner_id")
    val partnerId: String = "",
    @zaa(name = "title")
    val title: String = "",
)
