package uz.click.evo.data.remote.response.search

import com.google.gson.annotations.SerializedName
import uz.click.evo.data.remote.response.indoor.IndoorServiceResponse
import uz.click.evo.data.remote.response.menuV2.MenuServiceV2Response
import uz.click.evo.data.remote.response.services.ServiceMerchantResponse
import uz.click.evo.data.remote.response.transfer.chat.TransferChatSearchResponse

/**
 * Same keys and defaults as SearchResponse, except that "menu_services" is parsed into
 * MenuServiceV2Response items instead of MenuServiceResponse.
 */
data class SearchV2Response(
    @SerializedName("services")
    var services: List<ServiceMerchantResponse> = emptyList(),

    @SerializedName("popular")
    var popular: List<ServiceMerchantResponse> = emptyList(),

    @SerializedName("indoors")
    var indoors: List<IndoorServiceResponse> = emptyList(),

    @SerializedName("menu_services")
    var menuServices: List<MenuServiceV2Response> = emptyList(),

    @SerializedName("card")
    var transferChatSearchResponse: TransferChatSearchResponse? = null
)
