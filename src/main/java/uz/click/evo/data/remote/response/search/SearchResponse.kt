package uz.click.evo.data.remote.response.search

import com.google.gson.annotations.SerializedName
import uz.click.evo.data.remote.response.indoor.IndoorServiceResponse
import uz.click.evo.data.remote.response.menu.MenuServiceResponse
import uz.click.evo.data.remote.response.services.ServiceMerchantResponse
import uz.click.evo.data.remote.response.transfer.chat.TransferChatSearchResponse

/**
 * Lists default to empty when a key is absent, but an explicit JSON null still leaves null despite
 * the non-null types. The "card" key fills transferChatSearchResponse.
 */
data class SearchResponse(
    @SerializedName("services")
    var services: List<ServiceMerchantResponse> = emptyList(),

    @SerializedName("popular")
    var popular: List<ServiceMerchantResponse> = emptyList(),

    @SerializedName("indoors")
    var indoors: List<IndoorServiceResponse> = emptyList(),

    @SerializedName("menu_services")
    var menuServices: List<MenuServiceResponse> = emptyList(),

    @SerializedName("card")
    var transferChatSearchResponse: TransferChatSearchResponse? = null
)
