package uz.click.evo.data.remote.response.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * data defaults to an empty list, while cards defaults to null, keeping absent separate from
 * empty.
 */
data class TransferChatSearchResponse(

    @zaa(name = "type")
    var type: String = "",
    @zaa(name = "data")
    var data: List<TransferChatResponse> = arrayListOf(),
    @zaa(name = "cards")
    var cards: List<SearchCardDto>? = null,
)
