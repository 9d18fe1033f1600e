/*
 * Moshi JSON body naming one account_id as a Long, zero by default.
 */
package uz.click.evo.data.remote.request.cards

import com.squareup.moshi.Json

data class RemoveCardRequest(
    @Json(name = "account_id")
    val accountId: Long = 0
)
