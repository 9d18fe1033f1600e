package uz.click.evo.data.remote.request.transfer.chat

import com.squareup.moshi.Json

/**
 * searchKey carries the JSON name "search", which differs from its property name.
 */
data class TransferChatSearchRequest(
    @field:Json(name = "search")
    var searchKey: String = ""
)
