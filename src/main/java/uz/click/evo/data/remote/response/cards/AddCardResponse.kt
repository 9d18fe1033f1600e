/*
 * Moshi-mapped add-card reply holding an account id and an optional fraud flag.
 */
package uz.click.evo.data.remote.response.cards

import com.squareup.moshi.Json

data class AddCardResponse(
    @field:Json(name = "account_id") var accountId: Long = 0L,
    @field:Json(name = "fraud_status") var fraudStatus: Boolean? = null,
)
