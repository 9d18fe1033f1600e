/*
 * Converts both versions of the search response into one SearchDto using the same rules. Null
 * transfer data becomes an empty list, and the Humo Pay entry is removed when it is unavailable.
 * Popular merchants are flagged, merchants whose id equals MY_PHONE_SERVICE_ID are dropped, and
 * indoor results are ordered by distance. The mappers differ only in where menu services go: the
 * first converts them to item DTOs in menuServices, and the V2 mapper passes them unconverted as
 * miniApps.
 */
@file:JvmName("SearchDtoKt")

package uz.click.evo.data.local.dto.mainsearch

import uz.click.evo.data.local.dto.menu.toItemDto
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.remote.response.search.SearchResponse
import uz.click.evo.data.remote.response.search.SearchV2Response

private const val MY_PHONE_SERVICE_ID = -11L

/** The HUMO Pay mini app's link (u2e.HUMO_PAY, obfuscated): the one DeepLinkNavigator opens HumoPayActivity for. */
private const val HUMO_PAY_LINK = "https://my.wallet.example/app/humo-pay"

fun SearchResponse.toDto(
    lang: String,
    isHumoPayAvailable: Boolean
): SearchDto {
    return SearchDto(
        transfers = transferChatSearchResponse?.data?.map { TransferChat.wrapFromResponse(it) }
            ?: emptyList(),
        // Without Humo Pay the first service pointing to it is dropped
        menuServices = menuServices.toMutableList().apply {
            if (!isHumoPayAvailable) {
                // Only one entry is removed: if two service URLs start with the link, the second
                // stays. A prefix match also catches the link followed by a path or query.
                firstOrNull { it.url.startsWith(HUMO_PAY_LINK) }?.let { remove(it) }
            }
        }.map { it.toItemDto() },
        miniApps = listOf(),
        popularMerchantServices = popular.map {
            // Setting popular on each parsed object tells these apart from the same kind of
            // objects in merchantServices.
            it.parseToLocal(lang).apply { popular = true }
        },
        merchantServices = services.map {
            it.parseToLocal(lang)
        }.filter { it.id != MY_PHONE_SERVICE_ID },
        indoorServices = indoors.map {
            it.toLocalObject()
        }.sortedBy { it.distance }
    )
}

/**
 * Menu services stay as raw responses in miniApps, and menuServices is empty.
 */
fun SearchV2Response.toDto(
    lang: String,
    isHumoPayAvailable: Boolean
): SearchDto {
    return SearchDto(
        transfers = transferChatSearchResponse?.data?.map { TransferChat.wrapFromResponse(it) }
            ?: emptyList(),
        menuServices = listOf(),
        // Without Humo Pay the first service pointing to it is dropped
        miniApps = menuServices.toMutableList().apply {
            if (!isHumoPayAvailable) {
                firstOrNull { it.url.startsWith(HUMO_PAY_LINK) }?.let { remove(it) }
            }
        },
        popularMerchantServices = popular.map {
            it.parseToLocal(lang).apply { popular = true }
        },
        merchantServices = services.map {
            it.parseToLocal(lang)
        }.filter { it.id != MY_PHONE_SERVICE_ID },
        indoorServices = indoors.map {
            it.toLocalObject()
        }.sortedBy { it.distance }
    )
}
