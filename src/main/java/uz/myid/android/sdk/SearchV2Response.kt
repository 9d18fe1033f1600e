package uz.myid.android.sdk

/**
 * The lists default to empty and the card to null.
 */
data class SearchV2Response(
    @field:JsonName(name = "services") var services: List<ServiceMerchantResponse> = emptyList(),
    @field:JsonName(name = "popular") var popular: List<ServiceMerchantResponse> = emptyList(),
    @field:JsonName(name = "indoors") var indoors: List<IndoorItem> = emptyList(),
    @field:JsonName(name = "menu_services") var menuServices: List<MenuServiceV2Response> = emptyList(),
    @field:JsonName(name = "card") var transferChatSearchResponse: TransferChatSearchResponse? = null,
)
