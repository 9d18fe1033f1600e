/*
 * Moshi JSON body with one account_id, zero when the caller passes none.
 */
package uz.click.evo.data.remote.request.cards

import com.squareup.moshi.Json

data class GetDetailsRequest(
    @Json(name = "account_id")
    val accountId: Long = 0
)
