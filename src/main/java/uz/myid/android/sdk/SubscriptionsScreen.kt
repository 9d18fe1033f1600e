/*
 * Renders the subscriptions screen in Compose from a SubscriptionsUiState. The route composable
 * collects the view model's state and wraps each tap, so the view model records it before the url
 * is handed to the caller's navigation lambda. SubscriptionsScreen lays out a top bar and one
 * LazyColumn: the regular payments card comes first, followed by the spinner, the error with its
 * retry button, or the sections with their headers and rows. Rows, badges, feature grids and icons
 * take no state of their own and read colours, shapes and typography from AppTheme and
 * LocalAppShapes, so state comes down from the view model and taps go back up through the lambdas.
 */
package uz.myid.android.sdk

import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.SubcomposeAsyncImage

// The design system's paddings the decompiled screen reads (AppPadding, standing nowhere), in dp.
private val PaddingStandard = 4.dp
/**
 * PaddingSpacing is the gap after the regular payments icon, the gap before a badge and the space
 * between rows of the feature grid.
 */
private val PaddingSpacing = 8.dp
/**
 * PaddingSmall pads the list's sides and the regular payments card, separates the grid's two
 * columns and pads the grid itself.
 */
private val PaddingSmall = 12.dp
private val PaddingMedium = 16.dp
/**
 * PaddingLarge is used only as the list's bottom padding.
 */
private val PaddingLarge = 24.dp

/**
 * The subscriptions screen (SubscriptionsNavRoute) on its view model: a tap on the regular payments
 * row or on a subscription is told to the view model, then its url goes to the caller.
 */
@Composable
fun SubscriptionsScreenRoute(
    onBack: () -> Unit,
    onRegularPaymentsQuery: (String) -> Unit,
    onSubscriptionAction: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SubscriptionViewModel2 = hiltViewModel(),
) {
    // collectAsState subscribes to the view model's StateFlow and starts from its current value,
    // and each new value recomposes SubscriptionsScreen.
    val state by viewModel.state.collectAsState()
    SubscriptionsScreen(
        state = state,
        onBack = onBack,
        onRegularPaymentsQuery = remember(viewModel, onRegularPaymentsQuery) {
            { url: String ->
                viewModel.onRegularPaymentsOpened()
                // The view model hears of the tap before the url leaves, and remember keyed on
                // both inputs keeps the same lambda across recompositions.
                onRegularPaymentsQuery(url)
            }
        },
        onAction = remember(viewModel, onSubscriptionAction) {
            { sectionCategory: String, action: String, url: String ->
                viewModel.onSectionAction(sectionCategory, action)
                // Only the url goes to the caller, while the section's category and the item's
                // action go to the view model; a tap in section "active" reports ("active",
                // action).
                onSubscriptionAction(url)
            }
        },
        onRetry = viewModel::retry,
        modifier = modifier,
    )
}

/** The top bar and a list: the regular payments row, then loading, the error or the sections. */
@Composable
fun SubscriptionsScreen(
    state: SubscriptionsUiState,
    onBack: () -> Unit,
    onRegularPaymentsQuery: (String) -> Unit,
    onAction: (String, String, String) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A blank server title such as "" or "  " falls back to the localized default.
    val regularPaymentsTitle = state.regularPaymentsTitle.ifBlank { stringResource(R.string.subscriptions_regular_payments) }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.screen)
    ) {
        TopNavBarWithBackButton(stringResource(R.string.subscriptions_title), onBack)
        // Padding is given as start, top, end, bottom: 12dp at the sides, 16dp above and 24dp
        // below.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(PaddingSmall, PaddingMedium, PaddingSmall, PaddingLarge),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The regular payments card is added before the state branch, so it shows while
            // loading, on error and with the sections.
            item(key = "regular-payments", contentType = "regular-payments") {
                // The card is disabled while the url is blank, so a tap never sends an empty url;
                // the click lambda is rebuilt when the state changes, so it reads the current url.
                RegularPaymentsRow(
                    title = regularPaymentsTitle,
                    enabled = state.regularPaymentsUrl.isNotBlank(),
                    onClick = remember(onRegularPaymentsQuery, state) { { onRegularPaymentsQuery(state.regularPaymentsUrl) } },
                )
            }
            // isLoading is checked before isError, so a state with both set shows only the
            // spinner.
            if (state.isLoading) {
                item(key = "loading", contentType = "loading") {
                    LoadingContent()
                }
            } else if (state.isError) {
                item(key = "error", contentType = "error") {
                    ErrorContent(onRetry)
                }
            } else {
                // Each key joins the section id with the item's id, which the mapper sets to the
                // row's position, so "active:0" and "available:0" differ. Two sections with the
                // same id would produce duplicate keys, and LazyColumn throws on those.
                state.sections.forEach { section ->
                    item(key = "section-header-${section.id}", contentType = "section-header") {
                        SubscriptionSectionHeader(section.title)
                    }
                    items(
                        section.items,
                        key = { item -> section.id + ":" + item.id },
                        contentType = { "subscription" },
                    ) { item ->
                        SubscriptionRow(
                            item = item,
                            onClick = remember(onAction, section, item) { { onAction(section.category, item.action, item.url) } },
                        )
                    }
                }
            }
        }
    }
}

/** The regular payments card: icon, title and arrow; clickable only when [enabled]. */
@Composable
fun RegularPaymentsRow(title: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clip comes before background and clickable, so both the fill and the ripple follow
    // islandShape; padding comes last, so taps on the padding count too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(LocalAppShapes.current.islandShape)
            .background(AppTheme.colors.background.surface)
            .clickable(enabled = enabled, onClick = onClick)
            .heightIn(min = 56.dp)
            .padding(PaddingSmall, PaddingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(R.drawable.autopayment_icon), null, Modifier.size(24.dp),
            tint = AppTheme.colors.icon.accent,
        )
        Spacer(Modifier.size(PaddingSpacing))
        // The weight lets the title take the leftover width, which keeps the arrow at the right
        // edge.
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title,
        )
        Icon(
            painterResource(R.drawable.ic_arrow_right), null, Modifier.size(16.dp),
            tint = AppTheme.colors.icon.secondary,
        )
    }
}

/** A section's title above its rows. */
@Composable
fun SubscriptionSectionHeader(sectionTitle: String, modifier: Modifier = Modifier) {
    Text(
        sectionTitle,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.footerRegular,
    )
}

/**
 * A subscription's card: icon, title and description, its badge and a chevron; below them its
 * features' grid when it has any. Clickable only when the item has a url.
 */
@Composable
fun SubscriptionRow(item: SubscriptionItemUiState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // A row with a blank url is drawn but ignores taps; the lambda passed in already carries the
    // category, the action and the url.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(LocalAppShapes.current.islandShape)
            .background(AppTheme.colors.background.surface)
            .clickable(enabled = item.url.isNotBlank(), onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 80.dp)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SubscriptionIcon(item.iconUrl)
            Spacer(Modifier.size(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    item.title,
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.title,
                )
                // A null or blank description is left out entirely, so the title sits alone,
                // vertically centred.
                item.description?.takeUnless { it.isBlank() }?.let { description ->
                    Text(
                        description,
                        modifier = Modifier.padding(top = PaddingStandard),
                        color = AppTheme.colors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.typography.subtitle,
                    )
                }
            }
            // The spacer sits inside let, so there is no extra gap when the row has no badge.
            item.badge?.let { badge ->
                Spacer(Modifier.size(PaddingSpacing))
                SubscriptionBadge(badge)
            }
            Spacer(Modifier.size(8.dp))
            Icon(
                painterResource(R.drawable.ic_chevron_right), null, Modifier.size(16.dp),
                tint = AppTheme.colors.icon.secondary,
            )
        }
        // The divider and the grid appear only when the item has features.
        if (item.additional.isNotEmpty()) {
            HorizontalDivider(
                Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.background.screen,
            )
            SubscriptionAdditionalGrid(item.additional, Modifier.padding(PaddingSmall))
        }
    }
}

/** The features two to a row; a lone last one keeps half the width. */
@Composable
fun SubscriptionAdditionalGrid(features: List<SubscriptionFeature>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(PaddingSpacing),
    ) {
        // chunked(2) pairs the features in order, so five features give the rows [1,2], [3,4] and
        // [5].
        features.chunked(2).forEach { pair ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(PaddingSmall),
                verticalAlignment = Alignment.Top,
            ) {
                pair.forEach { feature ->
                    SubscriptionAdditionalItem(feature, Modifier.weight(1f))
                }
                // For a lone last feature, a weighted spacer takes the other half, so it keeps the
                // width of the cells above instead of filling the row.
                if (pair.size == 1) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/** A feature: its label on one line, its value below in up to two lines. */
@Composable
fun SubscriptionAdditionalItem(feature: SubscriptionFeature, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(
            feature.label,
            color = AppTheme.colors.text.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.subtitle,
        )
        Text(
            feature.value,
            modifier = Modifier.padding(top = 2.dp),
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.body2Medium,
        )
    }
}

/** A 48dp tile with the item's logo, or the placeholder without one (or while and if it fails). */
@Composable
fun SubscriptionIcon(iconUrl: String?, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(48.dp)
            .clip(LocalAppShapes.current.gardenShape)
            .background(AppTheme.colors.background.Peninsula),
        contentAlignment = Alignment.Center,
    ) {
        // A null or blank url skips the image request and shows the placeholder at once; otherwise
        // the placeholder also covers loading and failure.
        if (iconUrl != null && iconUrl.isNotBlank()) {
            SubcomposeAsyncImage(
                model = iconUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                loading = { SubscriptionIconPlaceholder() },
                error = { SubscriptionIconPlaceholder() },
                contentScale = ContentScale.Crop,
            )
        } else {
            SubscriptionIconPlaceholder()
        }
    }
}

/**
 * background comes before padding, so the fill covers the whole 48dp tile while the glyph is inset
 * by 4dp.
 */
@Composable
fun SubscriptionIconPlaceholder(modifier: Modifier = Modifier) {
    Icon(
        painterResource(R.drawable.ic_service_placeholder), null,
        modifier
            .background(AppTheme.colors.background.screen)
            .size(48.dp)
            .padding(PaddingStandard),
        tint = AppTheme.colors.icon.Disabled,
    )
}

/** The badge's text on its colour; a colour that is missing or does not parse takes the theme's. */
@Composable
fun SubscriptionBadge(badge: SubscriptionBadgeUiState, modifier: Modifier = Modifier) {
    // Each colour falls back separately, so a valid text colour is kept even when the background
    // colour fails to parse.
    val background = parseColorOrNull(badge.backgroundColor) ?: AppTheme.colors.background.screen
    val textColor = parseColorOrNull(badge.textColor) ?: AppTheme.colors.text.primary
    Text(
        badge.text,
        modifier = modifier
            .clip(LocalAppShapes.current.gardenShape)
            .background(background)
            .padding(6.dp, 3.dp),
        color = textColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTheme.typography.footerMedium,
    )
}

/**
 * A centred 24dp spinner with 48dp above and below, shown as one list item under the regular
 * payments card.
 */
@Composable
fun LoadingContent(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 48.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(Modifier.size(24.dp), color = AppTheme.colors.icon.accent)
    }
}

/** The load error's message and the retry button. */
@Composable
fun ErrorContent(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.something_went_wrong),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.subtitle,
        )
        // The button calls the view model's retry directly, through the onRetry passed down from
        // the route.
        Button(
            onClick = onRetry,
            modifier = Modifier
                .padding(top = 12.dp)
                .height(44.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.background.Accent,
                contentColor = AppTheme.colors.text.AlwaysWhite,
            ),
        ) {
            Text(stringResource(R.string.retry))
        }
    }
}

/** "#FF8A00" parses; null, blank or unparsable ("FF8A00") gives null. */
fun parseColorOrNull(value: String?): Color? {
    // Blank input returns null before parsing; parseColor throws IllegalArgumentException on a
    // form it does not know, and runCatching turns that into null.
    if (value == null || value.isBlank()) return null
    return runCatching { Color(parseColor(value)) }.getOrNull()
}
