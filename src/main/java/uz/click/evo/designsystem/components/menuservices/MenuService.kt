package uz.click.evo.designsystem.components.menuservices

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import uz.myid.android.sdk.AppTheme

/**
 * The Kotlin form of the decompiled MenuServiceKt (MenuService.kt of the design system): a menu
 * tile, its icon over its title, with at most one status element picked by priority (online-only,
 * maintenance, identification badge, count). A restricted tile (maintenance, online-only or
 * clickable) is drawn in the disabled colours; a disabled one at 32% alpha.
 */
@Composable
fun MenuService(
    modifier: Modifier = Modifier,
    serviceId: String,
    title: String,
    iconUrl: String,
    maintenance: Boolean,
    onlineOnly: Boolean,
    identificationBadge: Boolean,
    subtitle: String?,
    badge: String? = null,
    count: Int,
    disabled: Boolean,
    onClick: (String) -> Unit,
    clickable: Boolean = false,
) {
    val restricted = maintenance || onlineOnly || clickable
    val alpha = if (disabled) 0.32f else 1f
    val iconColor = if (restricted) AppTheme.colors.icon.Secondary else null
    val titleColor = if (restricted) AppTheme.colors.text.Secondary else AppTheme.colors.text.Primary
    Column(
        modifier = modifier
            .wrapContentSize()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onClick(serviceId) }
            .testTag("menu_service_$serviceId"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MenuServiceIcon(iconUrl = iconUrl, iconColor = iconColor, title = title, titleColor = titleColor, alpha = alpha)
        Box {
            when {
                onlineOnly -> MenuServiceOnlyOnline(Modifier.align(Alignment.TopStart))
                maintenance -> MenuServicesMaintenance(Modifier.align(Alignment.TopStart))
                identificationBadge -> MenuServiceIdentificationBadge(Modifier.align(Alignment.CenterStart))
                count > 0 -> Text(
                    text = count.toString(),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .background(AppTheme.colors.icon.Error, CircleShape)
                        .padding(horizontal = 6.dp),
                    color = AppTheme.colors.text.AlwaysWhite,
                    style = AppTheme.typography.footerMedium,
                )
            }
        }
    }
}

/** The icon loaded from iconUrl, tinted with iconColor, with the title below it; both at the same alpha. */
@Composable
fun MenuServiceIcon(
    modifier: Modifier = Modifier,
    iconUrl: String,
    iconColor: Color?,
    title: String,
    titleColor: Color,
    alpha: Float,
) {
    Column(modifier = modifier.wrapContentSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImage(
            model = iconUrl,
            contentDescription = null,
            modifier = Modifier.padding(top = 8.dp, bottom = 12.dp).size(32.dp),
            contentScale = ContentScale.Fit,
            alpha = alpha,
            colorFilter = iconColor?.let { ColorFilter.tint(it) },
        )
        Text(
            text = title,
            modifier = Modifier.wrapContentSize().testTag("title"),
            color = titleColor.copy(alpha = alpha),
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2,
            style = AppTheme.typography.forMenuMedium,
        )
    }
}

/** A 20dp badge in the primary colour, a mark in the secondary colour pinned to its top-start corner. */
@Composable
fun MenuServiceIdentificationBadge(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.TopEnd) {
        Icon(
            painter = painterResource(R.drawable.ic_identification_badge),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.icon.Primary,
        )
        Icon(
            painter = painterResource(R.drawable.ic_identification_badge_mark),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopStart),
            tint = AppTheme.colors.icon.Secondary,
        )
    }
}

/** The caption of online-only services, in the subtext colour. */
@Composable
fun MenuServiceOnlyOnline(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.online_text),
        modifier = modifier.padding(horizontal = 12.dp),
        color = AppTheme.colors.text.Secondary,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.footerRegular,
    )
}

/** The caption of services under maintenance: as the online-only one, in the error colour. */
@Composable
fun MenuServicesMaintenance(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.maintenance_text),
        modifier = modifier.padding(horizontal = 12.dp),
        color = AppTheme.colors.text.Error,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.footerRegular,
    )
}
