/*
 * Moshi-mapped search result with the same JSON keys and shape as SearchResponse, differing only
 * in the type used for menu services.
 */
package uz.click.evo.data.remote.response.search

import com.squareup.moshi.Json
import uz.click.evo.data.remote.response.indoor.IndoorServiceResponse
import uz.click.evo.data.remote.response.menuV2.MenuServiceV2Response
import uz.click.evo.data.remote.response.services.ServiceMerchantResponse
import uz.click.evo.data.remote.response.transfer.chat.TransferChatSearchResponse

data class SearchV2Response(
    @Json(name = "services")
    var services: List<ServiceMerchantResponse> = emptyList(),

    @Json(name = "popular")
    var popular: List<ServiceMerchantResponse> = emptyList(),

    @Json(name = "indoors")
    var indoors: List<IndoorServiceResponse> = emptyList(),

    @Json(name = "menu_services")
    var menuServices: List<MenuServiceV2Response> = emptyList(),

    @Json(name = "card")
    var transferChatSearchResponse: TransferChatSearchResponse? = null
)
