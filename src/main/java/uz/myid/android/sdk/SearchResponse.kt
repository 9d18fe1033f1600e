package uz.myid.android.sdk

/**
 * Absent keys leave lists empty rather than null; only the card match can be null.
 */
data class SearchResponse(
    @field:t3d(name = "services")
    var services: List<ServiceMerchantResponse> = emptyList(),
    @field:t3d(name = "popular")
    var popular: List<ServiceMerchantResponse> = emptyList(),
    @field:t3d(name = "indoors")
    var indoors: List<IndoorResponse> = emptyList(),
    @field:t3d(name = "card")
    var transferChatSearchResponse: TransferChatSearchResponse? = null
)
