/*
 * Moshi-parsed search result: a type string, chat entries that default to empty, and optional
 * cards.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class TransferChatSearchResponse(
    @Json(name = "type")
    var type: String = "",

    @Json(name = "data")
    var data: List<TransferChatResponse> = ArrayList(),

    @Json(name = "cards")
    var cards: List<SearchCardDto>? = null
)
