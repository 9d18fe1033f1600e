/*
 * Holds one loyalty card, with Moshi mapping JSON keys such as card_number onto camelCase
 * properties.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Every property has a default, so no argument is required; only amount may be null.
 */
data class LoyaltyCard(
    @field:Json(name = "amount") val amount: BigDecimal? = null,
    @field:Json(name = "code") val code: String = "",
    @field:Json(name = "card_number") val cardNumber: String = "",
    @field:Json(name = "icon") val icon: String = "",
    @field:Json(name = "id") val id: String = "",
    @field:Json(name = "logo") val logo: String = "",
    @field:Json(name = "partner") val partner: String = "",
    @field:Json(name = "partner_id") val partnerId: String = "",
    @field:Json(name = "title") val title: String = ""
)
