/*
 * Moshi request body naming a participant, with optional search text written under the key search.
 */
package uz.click.evo.data.remote.request.transfer.chat

import com.squareup.moshi.Json

data class TransferChatCreateRequest(
    @field:Json(name = "participant")
    var participant: String = "",
    @field:Json(name = "search")
    var searchText: String? = null
)
