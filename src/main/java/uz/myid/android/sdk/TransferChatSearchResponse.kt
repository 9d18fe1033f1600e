package uz.myid.android.sdk

/**
 * data defaults to an empty list, but cards stays null when it is not set.
 */
data class TransferChatSearchResponse(
    @JsonField(name = "type")
    var type: String = "",

    @JsonField(name = "data")
    var data: List<TransferChatResponse> = ArrayList(),

    @JsonField(name = "cards")
    var cards: List<SearchCardDto>? = null
)
