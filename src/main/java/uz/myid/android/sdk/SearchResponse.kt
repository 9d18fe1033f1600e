/*
 * Moshi-mapped search result with services, popular and indoors lists that default to empty, while
 * the "card" key fills transferChatSearchResponse or leaves it null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SearchResponse(
    @field:Json(name = "services")
    var services: List<ServiceMerchantResponse> = emptyList(),
    @field:Json(name = "popular")
    var popular: List<ServiceMerchantResponse> = emptyList(),
    @field:Json(name = "indoors")
    var indoors: List<IndoorResponse> = emptyList(),
    @field:Json(name = "card")
    var transferChatSearchResponse: TransferChatSearchResponse? = null
)
