/*
 * Turns a menu service response into a stored entity tagged with language and category, and turns
 * that entity into a menu button DTO. The button keeps only the url, title, id and the
 * maintenance, identification and fraud-check flags.
 */
package uz.click.evo.data.local.entity.menuV2

import uz.click.evo.data.local.dto.menu.MenuButtonDto
import uz.click.evo.data.remote.response.menuV2.MenuServiceV2Response
import uz.myid.android.sdk.OfferType

fun MenuServiceV2Response.toEntity(
    lang: String,
    categoryId: String
): MenuServiceV2Entity =
    MenuServiceV2Entity(
        lang = lang,
        categoryId = categoryId,
        id = id,
        url = url,
        identificationRequired = identificationRequired,
        isAntiFraudCheck = isAntiFraudCheck,
        analyticsVariable = analyticsVariable,
        isMaintenance = status == MenuServiceStatus.MAINTENANCE.status,
        title = title,
        description = description.orEmpty(),
        icon = icon.orEmpty(),
        badgeText = badge?.text.orEmpty(),
        badgeVariant = badge?.variant.orEmpty(),
        type = OfferType.from(type),
        authFree = authFree ?: false,
        notificationCount = notificationCount ?: 0
    )

fun MenuServiceV2Entity.toMenuButton(): MenuButtonDto =
    MenuButtonDto(
        url = url,
        title = title,
        id = id,
        maintenance = isMaintenance,
        isIdentificationRequired = identificationRequired,
        isFraudCheck = isAntiFraudCheck
    )
