/*
 * Draws the SMP home's pieces from the screen's UI models and reports every tap through callbacks,
 * remembering nothing but each event row's swipe state and scope and the permission launcher.
 * Small theme adapters at the top map the names the screen reads onto the app's spacing, colours
 * and shapes. Several sections build on two private pieces, SmpIslandBlock for the titled card and
 * SmpItemRow for an icon-and-text row, and the car and house widgets share SmpSectionWidget, which
 * picks unavailable, empty or carousel content. The text dialogs share SmpTextDialog, whose
 * buttons depend on the callbacks passed in.
 */
package uz.myid.android.sdk

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import coil3.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/*
 * The SMP home's sections and dialogs (SmpHomeScreen), written from the screen's calls; the auto,
 * house, autopayment, important-group, entry-point and banner widgets follow their decompiled forms
 * (SmpMyAutoWidget, SmpMyHomeWidget, SmpAutopaymentWidget, SmpHomeImportantGroupWidget,
 * SmpEntryPointsWidget, SmpPulseBannerWidget): a titled block with an add action, its items, or an
 * empty/unavailable text, and the same test tags.
 */

/** The spacing steps the SMP screen reads (AppTheme.spacing). */
internal object SmpSpacing {
    /**
     * Fixed dp steps from 2 to 12, plus 16.dp as the screen's side inset; the island blocks,
     * status texts and entry points all use that inset, so they line up.
     */
    val xxs: Dp = 2.dp
    val xs: Dp = 4.dp
    val sm: Dp = 8.dp
    val md: Dp = 12.dp
    val screenHorizontal: Dp = 16.dp
}

/**
 * Every AppTheme receiver returns this same object, so AppTheme.spacing.md is 12.dp wherever it is
 * read.
 */
internal val AppTheme.spacing: SmpSpacing get() = SmpSpacing

/** The background roles under the names the SMP screen reads (AppTheme.colors.surface.badge). */
internal val ClickColorSchema.surface: BgColorSchema get() = background
/**
 * The badge and secondary-button backgrounds resolve to the same Peninsula colour, so giving one
 * its own colour means changing only its line.
 */
internal val BgColorSchema.badge: Color get() = Peninsula
internal val BgColorSchema.secondaryButton: Color get() = Peninsula
internal val BgColorSchema.onSecondaryButton: Color get() = AlwaysBlue
/**
 * Icon and text badges both take Accent from their own schemes.
 */
internal val ClickIcon.badge: Color get() = Accent
internal val TextColorSchema.badge: Color get() = Accent

/** Whether the important items draw as a rounded block under the status (on by default). */
internal val LocalRoundedImportantItems = compositionLocalOf { true }

/**
 * Setting testTagsAsResourceId exposes the tag as a resource id, so UI tests that look views up by
 * id can find tags such as pulse_hidden_events.
 */
internal fun Modifier.testTagAsId(tag: String): Modifier = semantics { testTagsAsResourceId = true }.testTag(tag)

/**
 * Every safeClickable tap in this file goes through clickableWithOutRipple, so none of them draws
 * a ripple.
 */
internal fun Modifier.safeClickable(onClick: () -> Unit): Modifier = clickableWithOutRipple(onClick = onClick)

/**
 * Disabled returns the modifier unchanged; enabled adds a 4.dp shadow shaped with only the bottom
 * corners rounded by 24.dp.
 */
internal fun Modifier.groupShadow(enabled: Boolean): Modifier =
    if (enabled) shadow(4.dp, RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp)) else this

/**
 * Islands, important event cards, placeholders and entry points clip to this shape, and the banner
 * uses it for its background, so changing it changes all of them.
 */
@Composable
@ReadOnlyComposable
private fun islandShape() = getAppShapes().card

/**
 * The title is plain text; the back button always calls onBack, and actions fill the bar's
 * trailing slot.
 */
@Composable
internal fun HomeTopBarSection(title: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit) =
    TopNavBar(
        title = { Text(title) },
        navigationIcon = { NavBarBackButton(onClick = onBack) },
        actions = actions,
    )

/** The whole-screen state while loading, with the error texts once the load failed. */
@Composable
internal fun ProgressBarFull(modifier: Modifier, titleRes: Int, descriptionRes: Int, onClick: () -> Unit) {
    // The click sits on the whole column, so a tap anywhere on the loading or error state calls
    // onClick.
    Column(
        modifier = modifier.clickableWithOutRipple(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sm, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spinner is drawn in every case; only the passed title and description resources
        // differ between states.
        CircularProgressIndicator(color = AppTheme.colors.icon.accent)
        Text(stringResource(titleRes), style = AppTheme.typography.title)
        Text(stringResource(descriptionRes), style = AppTheme.typography.body, color = AppTheme.colors.text.secondary)
    }
}

/**
 * Each summary shows only when non-blank and a null status drops both, but the hidden-events link
 * is always drawn.
 */
@Composable
internal fun SmpStatusSection(status: SmpHomeUiItem.Status?, onHiddenEntryClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.spacing.screenHorizontal),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xs),
    ) {
        status?.autoSummary?.takeIf { it.isNotBlank() }?.let { Text(it, style = AppTheme.typography.body) }
        status?.homeSummary?.takeIf { it.isNotBlank() }?.let { Text(it, style = AppTheme.typography.body) }
        Text(
            text = stringResource(R.string.smp_hidden_events),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.accent,
            modifier = Modifier.safeClickable(onHiddenEntryClick).testTagAsId("pulse_hidden_events"),
        )
    }
}

/**
 * Padding comes before clip, so the 16.dp side inset stays outside the coloured card, and the md
 * padding after background is the card's inner space.
 */
@Composable
private fun SmpIslandBlock(
    title: String,
    modifier: Modifier = Modifier,
    onAddClick: (() -> Unit)? = null,
    addTag: String = "",
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.screenHorizontal)
            .clip(islandShape())
            .background(AppTheme.colors.background.Island)
            .padding(AppTheme.spacing.md),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sm),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(title, style = AppTheme.typography.subtitle, modifier = Modifier.weight(1f))
            // A null onAddClick draws no icon, which is how callers turn the header action off;
            // addTag matters only when the icon is drawn.
            if (onAddClick != null) {
                Image(
                    painter = painterResource(R.drawable.ic_add),
                    contentDescription = stringResource(R.string.add),
                    modifier = Modifier.size(24.dp).safeClickable(onAddClick).testTagAsId(addTag),
                )
            }
        }
        content()
    }
}

/**
 * Null or blank icon and subtitle are skipped, so a text-only row has no empty slot; the text
 * column takes the remaining width.
 */
@Composable
private fun SmpItemRow(title: String, subtitle: String?, icon: String?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().safeClickable(onClick),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (!icon.isNullOrBlank()) {
            // Crop fills the 40.dp rounded square whatever the image's proportions.
            AsyncImage(icon, null, Modifier.size(40.dp).clip(RoundedCornerShape(12.dp)), contentScale = ContentScale.Crop)
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = AppTheme.typography.body)
            if (!subtitle.isNullOrBlank()) {
                Text(subtitle, style = AppTheme.typography.caption, color = AppTheme.colors.text.secondary)
            }
        }
    }
}

/** The important events: the group's header (its click reports the group's id), then each event's row. */
@Composable
internal fun SmpHomeImportantGroupWidget(
    group: SmpHomeUiItem.Group.Important,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
    onPrimaryClick: (SmpHomeUiItem) -> Unit,
    onSecondaryClick: (String) -> Unit = {},
    onDismissClick: (SmpHomeUiItem.Item.Important) -> Unit = {},
) {
    // Header taps report the group id through onSecondaryClick and row taps report the item
    // through onPrimaryClick; both extra callbacks default to doing nothing.
    Column(
        modifier = modifier.fillMaxWidth().background(AppTheme.colors.background.Island).padding(vertical = AppTheme.spacing.sm),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sm),
    ) {
        // A blank title drops the header, and with it the only place that reports the group id.
        if (group.title.isNotBlank()) {
            Row(
                modifier = Modifier.fillMaxWidth().clickableWithOutRipple(onClick = { onSecondaryClick(group.id) })
                    .padding(horizontal = AppTheme.spacing.screenHorizontal),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(group.title, modifier = Modifier.weight(1f), style = AppTheme.typography.title, color = AppTheme.colors.text.primary)
            }
        }
        // Each row's callbacks are bound to its own item, so the caller learns which event was
        // tapped or swiped.
        group.items.forEach { item ->
            ImportantItemRow(item, showIcon, { onPrimaryClick(item) }, { onDismissClick(item) })
        }
    }
}

/** An event's row; a swipe to the start asks to hide it (the row comes back until the hiding is confirmed). */
@Composable
private fun ImportantItemRow(item: SmpHomeUiItem.Item.Important, showIcon: Boolean, onClick: () -> Unit, onDismiss: () -> Unit) {
    val state = rememberSwipeToDismissBoxState()
    val scope = rememberCoroutineScope()
    // Only end-to-start swipes are enabled, and nothing is drawn behind the sliding card; reset is
    // launched in a coroutine because it suspends while the card slides back.
    SwipeToDismissBox(
        state = state,
        backgroundContent = {},
        enableDismissFromStartToEnd = false,
        onDismiss = {
            onDismiss()
            scope.launch { state.reset() }
        },
    ) {
        // The click modifier is passed in so the tap area covers the whole card including its side
        // padding.
        ImportantItem(item, showIcon, Modifier.clickableWithOutRipple(onClick = onClick))
    }
}

@Composable
private fun ImportantItem(item: SmpHomeUiItem.Item.Important, showIcon: Boolean, modifier: Modifier) {
    // The level colour applies only to the description; the title stays in the secondary text
    // colour.
    val color = importantItemColor(item.level)
    Row(
        modifier = modifier.fillMaxWidth().testTagAsId("pulse_important_event_item")
            .padding(horizontal = AppTheme.spacing.screenHorizontal)
            .clip(islandShape()).background(AppTheme.colors.background.Ocean).padding(AppTheme.spacing.md),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Callers can hide icons with showIcon, and a blank URL hides the icon too.
        if (showIcon && item.icon.isNotBlank()) {
            AsyncImage(item.icon, null, Modifier.size(24.dp).padding(4.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            // The title wraps to two lines at most, while the description is cut to one.
            Text(item.title, style = AppTheme.typography.title, color = AppTheme.colors.text.secondary, maxLines = 2)
            if (item.description.isNotBlank()) {
                Text(item.description, style = AppTheme.typography.caption, color = color, maxLines = 1)
            }
        }
        // The chevron is decoration only; the tap comes from the modifier on the whole row.
        Icon(painterResource(R.drawable.ic_chevron_right), null, Modifier.height(14.dp), tint = AppTheme.colors.icon.primary)
    }
}

/** The event's level as its text colour: critical as error, warning as attention, others as primary. */
@Composable
@ReadOnlyComposable
private fun importantItemColor(level: String): Color = when (level.lowercase()) {
    "critical" -> AppTheme.colors.text.Error
    "warning" -> AppTheme.colors.text.Attention
    else -> AppTheme.colors.text.primary
}

/**
 * A fixed 120.dp island-coloured box whose tag follows the section type, so AUTO gives
 * pulse_placeholder_auto and HOUSE gives pulse_placeholder_house.
 */
@Composable
internal fun SmpSectionPlaceholder(item: SmpHomeUiItem.Item.Placeholder, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth().height(120.dp).clip(islandShape()).background(AppTheme.colors.background.Island)
            .testTagAsId("pulse_placeholder_${item.type.name.lowercase()}"),
    )
}

/** A car/house section: its blocks in a row, an empty text with the add action, or the unavailable text. */
@Composable
private fun SmpSectionWidget(
    section: SmpHomeUiItem.Section,
    title: String,
    tag: String,
    onItemClick: (SmpHomeUiItem) -> Unit,
    onAddClick: (SmpHomeUiItem) -> Unit,
) {
    // The header's add shows only beside items, as the empty card carries its own add.
    val showAdd = !section.isUnavailable && section.items.isNotEmpty()
    // takeIf turns the lambda into null when showAdd is false, which SmpIslandBlock reads as no
    // header icon; the header tag becomes, for example, pulse_add_car_header.
    SmpIslandBlock(title = title, onAddClick = { onAddClick(section) }.takeIf { showAdd }, addTag = "${tag}_header") {
        // Unavailable wins even when items exist; otherwise an empty list shows the add link and
        // any other list the carousel.
        when {
            section.isUnavailable -> Text(stringResource(R.string.smp_unavailable), color = AppTheme.colors.text.secondary)
            section.items.isEmpty() -> Text(
                stringResource(R.string.add),
                color = AppTheme.colors.text.accent,
                modifier = Modifier.safeClickable { onAddClick(section) }.testTagAsId("${tag}_empty"),
            )
            else -> LazyRow(horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.sm)) {
                // A null subtitle falls back to the description, while a blank one is passed on
                // and then hidden by SmpItemRow; a blank image falls back to the icon.
                items(section.items) { block ->
                    SmpItemRow(block.title, block.subtitle ?: block.description, block.image.ifBlank { block.icon }, { onItemClick(block) })
                }
                // The trailing add tile appears from two items on: one car shows only the header
                // icon, two cars show the header icon and the tile.
                if (section.items.size > 1) {
                    item {
                        Image(
                            painter = painterResource(R.drawable.ic_add),
                            contentDescription = stringResource(R.string.add),
                            modifier = Modifier.size(40.dp).safeClickable { onAddClick(section) }.testTagAsId("${tag}_carousel"),
                        )
                    }
                }
            }
        }
        // A non-blank summary is drawn under whichever of the three contents was chosen.
        if (section.summary.isNotBlank()) {
            Text(section.summary, style = AppTheme.typography.caption, color = AppTheme.colors.text.secondary)
        }
    }
}

/**
 * Both wrappers only set the title and the tag prefix, which yields tags such as
 * pulse_add_car_empty and pulse_add_home_carousel.
 */
@Composable
internal fun MyAutoWidget(cars: SmpHomeUiItem.Section, onItemClick: (SmpHomeUiItem) -> Unit, onAddClick: (SmpHomeUiItem) -> Unit) =
    SmpSectionWidget(cars, stringResource(R.string.smp_auto_title), "pulse_add_car", onItemClick, onAddClick)

@Composable
internal fun SmpHomeWidget(houses: SmpHomeUiItem.Section, onItemClick: (SmpHomeUiItem) -> Unit, onAddClick: (SmpHomeUiItem) -> Unit) =
    SmpSectionWidget(houses, stringResource(R.string.smp_house_title), "pulse_add_home", onItemClick, onAddClick)

/**
 * Unlike the car and house sections, the header add always shows, even next to the empty link, and
 * no unavailable state is drawn; a null section counts as empty.
 */
@Composable
internal fun SmpAutopaymentWidget(autopayment: SmpHomeUiItem.Section?, onAddClick: () -> Unit, onItemClick: (SmpHomeUiItem) -> Unit) {
    SmpIslandBlock(title = stringResource(R.string.smp_autopayment_title), onAddClick = onAddClick, addTag = "pulse_add_auto_payment_header") {
        if (autopayment == null || autopayment.items.isEmpty()) {
            Text(
                stringResource(R.string.add),
                color = AppTheme.colors.text.accent,
                modifier = Modifier.safeClickable(onAddClick).testTagAsId("pulse_add_auto_payment_empty"),
            )
        } else {
            // Autopayments are listed in a column, not a carousel, with the subtitle and icon as
            // given.
            autopayment.items.forEach { item -> SmpItemRow(item.title, item.subtitle, item.icon, { onItemClick(item) }) }
        }
    }
}

/**
 * A null service title shows as empty text; the all link appears only with a non-null allDeeplink
 * and hands that link to onAllClick.
 */
@Composable
internal fun SmpServicesWidget(services: SmpServicesUi, onServiceClick: (SmpServiceItemUi) -> Unit, onAllClick: (String) -> Unit) {
    SmpIslandBlock(title = stringResource(R.string.smp_services_title)) {
        services.items.forEach { service -> SmpItemRow(service.title.orEmpty(), null, service.iconUrl, { onServiceClick(service) }) }
        services.allDeeplink?.let { all ->
            Text(stringResource(R.string.smp_services_all), color = AppTheme.colors.text.accent, modifier = Modifier.safeClickable { onAllClick(all) })
        }
    }
}

@Composable
internal fun RecommendationsSection(recommendations: SmpRecommendationsUi, onClick: (SmpRecommendationUi) -> Unit) {
    // The title comes from the data, and an empty list still draws the titled island with nothing
    // under it.
    SmpIslandBlock(title = recommendations.title) {
        recommendations.items.forEach { item -> SmpItemRow(item.title, null, item.iconUrl, { onClick(item) }) }
    }
}

@Composable
internal fun EntryPointsWidget(entryPoints: ImmutableList<SmpEntryPointState>, onClick: (SmpEntryPointState) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.spacing.screenHorizontal),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sm),
    ) {
        // Each entry point is its own clickable island; AUTO takes the car icon and auto title,
        // any other type the home ones.
        entryPoints.forEach { entryPoint ->
            Row(
                modifier = Modifier.fillMaxWidth().clip(islandShape()).background(AppTheme.colors.background.Island)
                    .safeClickable { onClick(entryPoint) }.padding(AppTheme.spacing.md),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.md),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val isAuto = entryPoint.type == SmpEntryPointType.AUTO
                Image(painterResource(if (isAuto) R.drawable.auto_entry_icon else R.drawable.home_entry_icon), null, Modifier.size(40.dp))
                Text(stringResource(if (isAuto) R.string.smp_auto_title else R.string.smp_house_title), style = AppTheme.typography.body)
            }
        }
    }
}

/** The banner: its image across the width, clickable only when it has a link. */
@Composable
internal fun PulseBannerWidget(banner: SmpBannerUi, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The click modifier gets isClickable() along with onClick, and FillWidth scales the image to
    // the full width with its height following the image's proportions.
    AsyncImage(
        banner.imageUrl,
        null,
        modifier.clickableWithOutRipple(banner.isClickable(), onClick).background(AppTheme.colors.background.background, islandShape())
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

@Composable
internal fun RecommendedPlacesWidget(
    places: ImmutableList<SmpRecommendedPlaceItemUi>,
    onPlaceClick: (SmpRecommendedPlaceItemUi) -> Unit,
    onMapClick: (String) -> Unit,
    location: Location?,
) {
    SmpIslandBlock(title = stringResource(R.string.smp_recommended_places_title)) {
        // Places scroll sideways in one row inside the island, and each tap reports its own place.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.sm)) {
            items(places) { place -> SmpItemRow(place.title, null, place.imageUrl, { onPlaceClick(place) }) }
        }
    }
}

/** Asks for the location once [enabled], and passes whether it is granted (at once when it already is). */
@Composable
internal fun PlacesLocationPermissionRequest(enabled: Boolean, onResolved: (Boolean) -> Unit) {
    val context = LocalContext.current
    // The launcher hands the user's answer straight to onResolved, so a denial reports false.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onResolved)
    // Keyed on enabled, so each switch to true checks again: false, true, false, true leads to two
    // checks.
    LaunchedEffect(enabled) {
        if (!enabled) return@LaunchedEffect
        val permission = Manifest.permission.ACCESS_COARSE_LOCATION
        // Only coarse location is checked and asked for.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            onResolved(true)
        } else {
            launcher.launch(permission)
        }
    }
}

@Composable
internal fun FullscreenPromoDialog(promo: SmpBannerUi, onClick: () -> Unit, onDismiss: () -> Unit) {
    // Back presses and outside taps call onDismiss, as does the close icon laid over the image's
    // top-end corner.
    Dialog(onDismissRequest = onDismiss) {
        Box {
            // This image uses the standard clickable, so unlike the other taps here it shows a
            // ripple.
            AsyncImage(promo.imageUrl, null, Modifier.fillMaxWidth().clickable(onClick = onClick), contentScale = ContentScale.FillWidth)
            Image(painterResource(R.drawable.ic_close), null, Modifier.align(Alignment.TopEnd).padding(AppTheme.spacing.sm).safeClickable(onDismiss))
        }
    }
}

/**
 * The cancel button shows only when onConfirm is a different lambda object from onDismiss; with
 * the default, confirm just dismisses and the dialog has one button.
 */
@Composable
private fun SmpTextDialog(text: Int, onDismiss: () -> Unit, confirm: Int = R.string.ok, onConfirm: () -> Unit = onDismiss) =
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(stringResource(text)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(confirm)) } },
        dismissButton = if (onConfirm !== onDismiss) {
            { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
        } else {
            null
        },
    )

/**
 * A separate onLeftReview gives the review action plus cancel.
 */
@Composable
internal fun LeaveReviewDialog(onDismiss: () -> Unit, onLeftReview: () -> Unit) =
    SmpTextDialog(R.string.smp_review_text, onDismiss, R.string.smp_review_action, onLeftReview)

/**
 * No confirm is passed, so the dialog shows a single OK that dismisses.
 */
@Composable
internal fun SmpInfoDialog(onDismiss: () -> Unit) = SmpTextDialog(R.string.smp_info_text, onDismiss)

/**
 * The same single-button form as the info dialog, with the notice text.
 */
@Composable
internal fun SmpNoticeDialog(onDismiss: () -> Unit) = SmpTextDialog(R.string.smp_notice_text, onDismiss)

/**
 * A plain filled button; the payment dialog stretches each one to the full width.
 */
@Composable
internal fun ActionButtonSmall(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    Button(onClick = onClick, modifier = modifier) { Text(text) }

/** The payment's actions (pay, subscribe, autopayment) as buttons, those without a link left out. */
@Composable
internal fun PaymentActionsDialog(
    onDismiss: () -> Unit,
    title: String? = null,
    onPayClick: (() -> Unit)? = null,
    onSubscribeClick: (() -> Unit)? = null,
    onAutopaymentClick: (() -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    // Buttons stack as pay, subscribe, autopayment, then any extra content, and the close button
    // always dismisses.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title?.let { { Text(it) } },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sm)) {
                onPayClick?.let { ActionButtonSmall(stringResource(R.string.smp_pay), it, Modifier.fillMaxWidth()) }
                onSubscribeClick?.let { ActionButtonSmall(stringResource(R.string.smp_subscribe), it, Modifier.fillMaxWidth()) }
                onAutopaymentClick?.let { ActionButtonSmall(stringResource(R.string.smp_autopayment_title), it, Modifier.fillMaxWidth()) }
                content()
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
    )
}
