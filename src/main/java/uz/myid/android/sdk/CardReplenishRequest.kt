/*
 * Moshi request body: an account id plus a replenish method, defaulting to "atto".
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class CardReplenishRequest(
    @field:Json(name = "account_id") val accountId: Long,
    @field:Json(name = "card_replenish") val cardReplenish: String = "atto"
)
