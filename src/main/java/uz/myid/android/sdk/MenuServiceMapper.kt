package uz.myid.android.sdk

import android.net.Uri
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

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
    val lastSegment = Uri.parse(entity.icon).lastPathSegment
    val hasIconFile = lastSegment?.takeIf { it in bundledIconFileNames }
    // Whitespace runs in searchText collapse to one space, so "  Top\n  up " becomes "Top up". A
    // rating label is produced only for ratings above 0.
    MiniAppItemUiState(
            itemKey = itemKey,
            id = id,
            url = url,
            identificationRequired = identificationRequired,
            scoringAllowed = isAntiFraudCheck,
            analyticsVariable = analyticsVariable,
            isMaintenance = isMaintenance,
            title = title,
            searchText = title.replace(Regex("\\s+"), " ").trim(),
            description = description,
            iconUrl = hasIconFile?.let { "file:///android_asset/main-more_v1/$it" } ?: icon,
            badgeText = badgeText,
            badgeBackground = labelBackground,
            notificationCount = notificationCount,
            isAuthFree = authFree,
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
    // A null icon leaves iconUrl as "" when no bundled file matches.
    val hasIconFile = Uri.parse(icon ?: "").lastPathSegment?.takeIf { it in bundledIconFileNames }

    // Missing DTO fields get defaults: description "", notificationCount 0, isAuthFree false. A
    // badge variant of "default" means no background.
    MiniAppItemUiState(
            itemKey = itemKey,
            id = id,
            url = url,
            identificationRequired = identificationRequired,
            scoringAllowed = isAntiFraudCheck,
            analyticsVariable = analyticsVariable,
            isMaintenance = status == ServiceStatus.MAINTENANCE.status,
            title = title,
            searchText = title.replace(Regex("\\s+"), " ").trim(),
            description = description ?: "",
            iconUrl = hasIconFile?.let { "file:///android_asset/main-more_v1/$it" } ?: icon ?: "",
            badgeText = badge?.text,
            badgeBackground = badge?.variant?.takeIf { it != "default" },
            notificationCount = notificationCount ?: 0,
            isAuthFree = authFree ?: false,
            ratingLabel = rating?.takeIf { it > 0 }?.toMiniAppRatingLabel(),
    )
}
