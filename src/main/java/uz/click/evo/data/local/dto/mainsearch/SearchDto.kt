/*
 * Groups every result list of one main search, already converted by the mappers in SearchDtoKt;
 * depending on the response version, either menuServices or miniApps is left empty.
 */
package uz.click.evo.data.local.dto.mainsearch

import uz.click.evo.data.local.dto.menu.MenuServiceItemDto
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.remote.response.menuV2.MenuServiceV2Response

data class SearchDto(
    val transfers: List<TransferChat>,
    val menuServices: List<MenuServiceItemDto>,
    val miniApps: List<MenuServiceV2Response>,
    val popularMerchantServices: List<ServiceMerchant>,
    val merchantServices: List<ServiceMerchant>,
    val indoorServices: List<IndoorService>
)
