/*
 * Wraps the JSON "cards" array as a list of Long values.
 */
package uz.click.evo.data.remote.response.bnpl

import com.squareup.moshi.Json

data class BnplAvailableAccountsListResponse(
    @Json(name = "cards")
    val cards: List<Long>
)
