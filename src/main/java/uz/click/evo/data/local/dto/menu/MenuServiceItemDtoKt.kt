/*
 * Converts menu service data from three sources into the same MenuServiceItemDto: a stored service
 * joined with its events, a stored service alone, and a network response. Callers can then show
 * items without knowing where they came from. The mappers share no state and can be called in any
 * order. They differ mainly in where eventCount comes from and in how the network mapper turns
 * nullable fields into non-null defaults.
 */
package uz.click.evo.data.local.dto.menu

import uz.click.evo.data.local.entity.menuservices.MenuServiceEntity
import uz.click.evo.data.local.entity.menuservices.MenuServiceWithEvents
import uz.click.evo.data.remote.response.menu.MenuServiceResponse

/**
 * Reads every field from the joined service. eventCount falls back to 0 when the related events
 * row is null, so a service with no events record yields 0 instead of failing.
 */
fun MenuServiceWithEvents.toItemDto(): MenuServiceItemDto {
    return MenuServiceItemDto(
        id = this.service.id,
        url = this.service.url,
        background = this.service.background,
        icon = this.service.icon,
        title = this.service.title,
        label = this.service.label,
        eventCount = this.events?.eventCount ?: 0,
        // identification flags
        isIdentificationRequired = this.service.isIdentificationRequired,
        isFraudCheck = this.service.isFraudCheck,
        // visibility/analytics
        isMaintenance = this.service.maintenance,
        analyticsVariable = this.service.analyticsVariable,
        isFavorite = this.service.inFavorites,
        priorityFavorite = this.service.priorityFavorite,
        isDefaultFavorite = this.service.isDefaultFavorite,
        priorityDefaultFavorite = this.service.priorityDefaultFavorite,
        // priority
        priorityMerchantCategory = this.service.priorityMerchantCategory,
        description = this.service.description,
        isAvailableWithoutAuth = this.service.isAvailableWithoutAuth
    )
}

/**
 * Used where no event data is joined, so eventCount is fixed at 0. isAvailableWithoutAuth is not
 * passed, so it keeps whatever default the DTO declares.
 */
fun MenuServiceEntity.toItemDto(): MenuServiceItemDto {
    return MenuServiceItemDto(
        id = this.id,
        url = this.url,
        background = this.background,
        icon = this.icon,
        title = this.title,
        label = this.label,
        eventCount = 0,
        // identification flags
        isIdentificationRequired = this.isIdentificationRequired,
        isFraudCheck = this.isFraudCheck,
        // visibility/analytics
        isMaintenance = this.maintenance,
        analyticsVariable = this.analyticsVariable,
        isFavorite = this.inFavorites,
        priorityFavorite = this.priorityFavorite,
        isDefaultFavorite = this.isDefaultFavorite,
        priorityDefaultFavorite = this.priorityDefaultFavorite,
        // priority
        priorityMerchantCategory = this.priorityMerchantCategory,
        description = this.description
    )
}

// Маппер из сетевой модели (MenuServiceResponse) в DTO
fun MenuServiceResponse.toItemDto(eventCount: Int = 0): MenuServiceItemDto {
    // Nullable response flags become false, and a null icon or description becomes an empty
    // string; for example, maintenance = null maps to isMaintenance = false. The merchant-category
    // priority is always null here, and eventCount comes from the caller, defaulting to 0.
    return MenuServiceItemDto(
        id = this.id,
        url = this.url,
        background = this.background,
        icon = this.icon.orEmpty(),
        title = this.title,
        label = this.label,
        eventCount = eventCount,
        // identification flags
        isIdentificationRequired = this.identificationRequired ?: false,
        isFraudCheck = this.isFraudCheck ?: false,
        // visibility/analytics
        isMaintenance = this.maintenance ?: false,
        analyticsVariable = this.analyticsVariable,
        isFavorite = this.inFavorites,
        priorityFavorite = this.priorityFavorite,
        isDefaultFavorite = this.inFavorites,
        priorityDefaultFavorite = this.priorityFavorite,
        // priority
        priorityMerchantCategory = null,
        description = this.description.orEmpty(),
        isAvailableWithoutAuth = this.withoutAuth ?: false
    )
}
