/*
 * Wraps a chat search result: a type string, the matching chats and an optional list of cards.
 */
package uz.click.evo.data.remote.response.transfer.chat

import com.squareup.moshi.Json

data class TransferChatSearchResponse(

    @Json(name = "type")
    var type: String = "",
    @Json(name = "data")
    var data: List<TransferChatResponse> = arrayListOf(),
    @Json(name = "cards")
    var cards: List<SearchCardDto>? = null,
)
