/*
 * Converts menu services, from stored entities or from server responses, into MiniAppItemUiState
 * items. Both paths swap a bundled icon for its local asset path, add a single-line title and show
 * a rating label only for positive ratings. The response path also fills defaults for nullable
 * fields.
 */
package uz.myid.android.sdk

import android.net.Uri
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

public object MenuServiceMapper {

/* =======================
   ENTITY → UI
   ======================= */
public fun fromEntity(
        entity: MenuServiceV2Entity,
        bundledIconFileNames: Array<String>,
        itemKey: String = entity.id,
        isFavorite: Boolean = false,
        showFavoriteIndicator: Boolean = false,
): MiniAppItemUiState = with(entity) {
    // For example, an icon path ending in pay.png becomes the bundled asset path for pay.png when
    // pay.png is in bundledIconFileNames; any other name keeps the original icon.
    val lastSegment = Uri.parse(entity.icon).lastPathSegment
    val hasIconFile = lastSegment?.takeIf { it in bundledIconFileNames }
    // titleOneLine turns each whitespace run, line breaks included, into one space and trims, so
    // Pay, a line break, two spaces and bills becomes Pay bills.
    MiniAppItemUiState(
            key = itemKey,
            id = id,
            deeplink = url,
            identificationRequired = identificationRequired,
            isAntiFraudCheck = isAntiFraudCheck,
            analyticsVariable = analyticsVariable,
            isMaintenance = isMaintenance,
            title = title,
            titleOneLine = title.replace(Regex("\\s+"), " ").trim(),
            description = description,
            icon = hasIconFile?.let { "file:///android_asset/main-more_v1/$it" } ?: icon,
            label = badgeText,
            labelBackground = labelBackground,
            notificationCount = notificationCount,
            authFree = authFree,
            isFavorite = isFavorite,
            showFavoriteIndicator = showFavoriteIndicator,
            ratingLabel = rating.takeIf { it > 0 }?.toMiniAppRatingLabel(),
    )
}

public fun fromServiceDto(
        response: MenuServiceV2Response,
        bundledIconFileNames: Array<String>,
        itemKey: String = response.id,
): MiniAppItemUiState = response.run {
    // A missing icon is parsed as an empty string, so no bundled name matches and the icon becomes
    // an empty string.
    val hasIconFile = Uri.parse(icon ?: "").lastPathSegment?.takeIf { it in bundledIconFileNames }

    // Maintenance holds only when status equals the MAINTENANCE status string, and a badge variant
    // of default gives no label background.
    MiniAppItemUiState(
            key = itemKey,
            id = id,
            deeplink = url,
            identificationRequired = identificationRequired,
            isAntiFraudCheck = isAntiFraudCheck,
            analyticsVariable = analyticsVariable,
            isMaintenance = status == ServiceStatus.MAINTENANCE.status,
            title = title,
            titleOneLine = title.replace(Regex("\\s+"), " ").trim(),
            description = description ?: "",
            icon = hasIconFile?.let { "file:///android_asset/main-more_v1/$it" } ?: icon ?: "",
            label = badge?.text,
            labelBackground = badge?.variant?.takeIf { it != "default" },
            notificationCount = notificationCount ?: 0,
            authFree = authFree ?: false,
            ratingLabel = rating?.takeIf { it > 0 }?.toMiniAppRatingLabel(),
    )
}
}
