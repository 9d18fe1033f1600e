/*
 * Moshi JSON body holding one Long account_id, written under that key.
 */
package uz.click.evo.data.remote.request.cards

import com.squareup.moshi.Json

data class ChangeDefaultCardRequest(
    @Json(name = "account_id")
    val accountId: Long = 0
)
