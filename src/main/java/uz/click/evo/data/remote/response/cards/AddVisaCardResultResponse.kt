/*
 * Moshi-mapped result of adding a Visa card, with the same fields as the plain add-card reply.
 */
package uz.click.evo.data.remote.response.cards

import com.squareup.moshi.Json

data class AddVisaCardResultResponse(
    @field:Json(name = "account_id") var accountId: Long = 0L,
    @field:Json(name = "fraud_status") var fraudStatus: Boolean? = null,
)
