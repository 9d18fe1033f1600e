/*
 * Moshi maps a loyalty card JSON object into this immutable holder, one property per key.
 */
package uz.click.evo.data.remote.response.loyaltycard

import java.math.BigDecimal
import com.squareup.moshi.Json

data class LoyaltyCard(
    @Json(name = "amount")
    val amount: BigDecimal? = null,
    @Json(name = "code")
    val code: String = "",
    @Json(name = "card_number")
    val cardNumber: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "id")
    val id: String = "",
    @Json(name = "logo")
    val logo: String = "",
    @Json(name = "partner")
    val partner: String = "",
    @Json(name = "partner_id")
    val partnerId: String = "",
    @Json(name = "title")
    val title: String = "",
)
