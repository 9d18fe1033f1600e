/*
 * Converts between the menu service network response, the stored MenuServiceEntity and the lighter
 * MenuButtonDto. The response carries no lang, theme, style or hidden flag, so the caller must
 * pass the context it loaded under.
 */
@file:JvmName("MenuServiceEntityKt")

package uz.click.evo.data.local.entity.menuservices

import uz.click.evo.data.local.dto.menu.MenuButtonDto
import uz.click.evo.data.remote.response.menu.MenuServiceResponse

/**
 * Nullable response fields get defaults: a null icon or description becomes "", and null
 * maintenance, identification, fraud and withoutAuth flags become false. Priority is always 0, and
 * order becomes priorityMerchantCategory.
 */
fun MenuServiceResponse.toEntity(
    lang: String,
    theme: String,
    style: String,
    isHidden: Boolean,
    isMerchantCategory: Boolean = false
): MenuServiceEntity {
    return MenuServiceEntity(
        id = this.id,
        url = this.url,
        background = this.background,
        icon = this.icon ?: "",
        title = this.title,
        priority = 0,
        label = this.label,
        lang = lang,
        eventId = this.eventId,
        theme = theme,
        style = style,
        maintenance = this.maintenance ?: false,
        description = this.description ?: "",
        isIdentificationRequired = this.identificationRequired ?: false,
        isFraudCheck = this.isFraudCheck ?: false,
        inFavorites = this.inFavorites,
        priorityFavorite = this.priorityFavorite,
        analyticsVariable = this.analyticsVariable,
        isHidden = isHidden,
        priorityMerchantCategory = this.order,
        isMerchantCategory = isMerchantCategory,
        isDefaultFavorite = this.inFavorites,
        priorityDefaultFavorite = this.priorityFavorite,
        isAvailableWithoutAuth = this.withoutAuth ?: false,
    )
}

/**
 * Keeps six fields for a button; layout, favorite and localisation data are dropped.
 */
fun MenuServiceEntity.toMenuButton(): MenuButtonDto {
    return MenuButtonDto(
        id = this.id,
        url = this.url,
        title = this.title,
        maintenance = this.maintenance,
        isIdentificationRequired = this.isIdentificationRequired,
        isFraudCheck = this.isFraudCheck
    )
}
