/*
 * Moshi-mapped search result that groups matches by kind: services, popular services, indoor
 * entries and menu services, plus an optional result read from the card key. Each list defaults to
 * empty when its key is missing, so callers can iterate without null checks.
 */
package uz.click.evo.data.remote.response.search

import com.squareup.moshi.Json
import uz.click.evo.data.remote.response.indoor.IndoorServiceResponse
import uz.click.evo.data.remote.response.menu.MenuServiceResponse
import uz.click.evo.data.remote.response.services.ServiceMerchantResponse
import uz.click.evo.data.remote.response.transfer.chat.TransferChatSearchResponse

data class SearchResponse(
    @Json(name = "services")
    var services: List<ServiceMerchantResponse> = emptyList(),

    @Json(name = "popular")
    var popular: List<ServiceMerchantResponse> = emptyList(),

    @Json(name = "indoors")
    var indoors: List<IndoorServiceResponse> = emptyList(),

    @Json(name = "menu_services")
    var menuServices: List<MenuServiceResponse> = emptyList(),

    @Json(name = "card")
    var transferChatSearchResponse: TransferChatSearchResponse? = null
)
