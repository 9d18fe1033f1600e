/*
 * Holds one search reply whose fields Moshi fills from the JSON keys, with the "card" key stored
 * as transferChatSearchResponse; absent lists start empty and the card starts null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SearchV2Response(
    @field:Json(name = "services") var services: List<ServiceMerchantResponse> = emptyList(),
    @field:Json(name = "popular") var popular: List<ServiceMerchantResponse> = emptyList(),
    @field:Json(name = "indoors") var indoors: List<IndoorItem> = emptyList(),
    @field:Json(name = "menu_services") var menuServices: List<MenuServiceV2Response> = emptyList(),
    @field:Json(name = "card") var transferChatSearchResponse: TransferChatSearchResponse? = null,
)
