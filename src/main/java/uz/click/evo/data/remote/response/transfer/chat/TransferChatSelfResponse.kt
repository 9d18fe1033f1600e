/*
 * Holds an account id, name and type, all non-null with zero or empty defaults.
 */
package uz.click.evo.data.remote.response.transfer.chat

import com.squareup.moshi.Json

data class TransferChatSelfResponse(
    @Json(name = "account_id")
    var accountId: Long = 0L,
    @Json(name = "name")
    var name: String = "",
    @Json(name = "type")
    var type: String = ""
)
