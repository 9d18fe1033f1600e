/*
 * Requires an account_id, while card_replenish defaults to "atto" when it is not given.
 */
package uz.click.evo.data.remote.request.cards

import com.squareup.moshi.Json

data class CardReplenishRequest(
    @Json(name = "account_id")
    val accountId: Long,
    @Json(name = "card_replenish")
    val cardReplenish: String = "atto"
)
