/*
 * Moshi JSON body sending a single account_id, which defaults to zero.
 */
package uz.click.evo.data.remote.request.cards

import com.squareup.moshi.Json

data class GetCardNumberRequest(
    @Json(name = "account_id")
    val accountId: Long = 0
)
