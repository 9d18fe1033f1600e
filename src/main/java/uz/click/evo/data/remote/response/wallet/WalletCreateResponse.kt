/*
 * Moshi-mapped card number and account id, defaulting to empty and zero.
 */
package uz.click.evo.data.remote.response.wallet

import com.squareup.moshi.Json

data class WalletCreateResponse(
    @Json(name = "card_number") var cardNumber: String = "",
    @Json(name = "account_id") var accountId: Long = 0
)
