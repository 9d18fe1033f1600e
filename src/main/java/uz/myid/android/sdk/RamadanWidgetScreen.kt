/*
 * Draws the main page's Ramadan widget from RamadanWidgetViewModel's state and sends its taps back
 * to that view model. The route collects uiState and composes nothing while isActiveWidget is
 * false. Otherwise it hands the state to the stateless RamadanWidgetScreen, with showRegions as
 * the region tap and the state's url as the card tap. The region dialog is composed next to the
 * widget only while showRegionPicker is set. showRegions sets that flag once the regions are
 * fetched, and selectRegion and hideRegions both clear it.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.PersistentList

/** What the Ramadan widget hands on: a tap on its card opens the time's url (written from the route's call). */
class RamadanWidgetCallbacks(val onUrlClick: (String) -> Unit)

/**
 * The main page's Ramadan time widget, written in Kotlin from its decompiled form
 * (RamadanWidgetScreenKt.java, left out): shown only while the widget is active; the region name
 * opens the region picker, a tap on the card opens its url (none: nothing happens).
 */
@Composable
internal fun RamadanWidgetRoute(
    viewModel: RamadanWidgetViewModel = hiltViewModel(),
    callbacks: RamadanWidgetCallbacks,
) {
    /**
     * collectAsStateWithLifecycle collects only while the lifecycle is at least started, and each
     * new state recomposes the route.
     */
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    /**
     * Returning here means neither the widget nor the region dialog is composed while inactive,
     * even if showRegionPicker is still true in the state.
     */
    if (!uiState.isActiveWidget) return
    /**
     * The card lambda reads url from the state of this composition, so a null url makes the tap do
     * nothing and the callbacks never see it.
     */
    RamadanWidgetScreen(
        uiState = uiState,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        onRegionClick = viewModel::showRegions,
        onCardClick = { uiState.url?.let(callbacks.onUrlClick) },
    )
    /**
     * showRegionPicker becomes true only after getRegions returns, so the dialog opens with
     * regions already filled. A pick goes to selectRegion, which hides the dialog before sending
     * the change and reloading the times.
     */
    if (uiState.showRegionPicker) {
        RegionPicker(uiState.regions, onSelect = viewModel::selectRegion, onDismiss = viewModel::hideRegions)
    }
}

/** The title with the Ramadan day, the region (tap: [onRegionClick]), and the card with the suhur and iftar times. */
@Composable
fun RamadanWidgetScreen(
    uiState: RamadanWidgetUIState,
    modifier: Modifier = Modifier,
    onRegionClick: () -> Unit = {},
    onCardClick: () -> Unit = {},
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives this text the width left over after the region title and arrow, so
            // those stay at the row's end, and maxLines = 1 keeps the row one line high.
            Text(
                text = stringResource(R.string.ramadanTitle) + " (" + stringResource(R.string.ramadanDayFormat, uiState.ramadanDay) + ")",
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.text.Primary,
                style = AppTheme.typography.body,
                maxLines = 1,
            )
            // The region title and the arrow both call onRegionClick, so either one opens the
            // picker.
            Text(
                text = uiState.regionTitle,
                modifier = Modifier.clickable(onClick = onRegionClick),
                color = AppTheme.colors.text.Accent,
                style = AppTheme.typography.body,
                maxLines = 1,
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp).size(16.dp).clickable(onClick = onRegionClick),
                tint = AppTheme.colors.icon.Accent,
            )
        }
        // IntrinsicSize.Min gives the row a definite height from its children, which the loading
        // Spacer's fillMaxHeight needs. clip comes before background and clickable so the fill and
        // the ripple follow islandShape.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .clip(AppTheme.shapes.islandShape)
                .background(AppTheme.colors.background.Island)
                .clickable(onClick = onCardClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While loading, the card holds only an empty 64dp-wide spacer and no times.
            if (uiState.isLoading) {
                Spacer(Modifier.fillMaxHeight().width(64.dp))
            } else {
                // weight(1f) gives the image whatever width the two time columns and the 16 + 20 +
                // 16 = 52dp of spacers leave, and Fit scales it inside 64dp of height.
                Image(
                    painter = painterResource(R.drawable.ic_settings_ramadan),
                    contentDescription = null,
                    modifier = Modifier.weight(1f).height(64.dp),
                    contentScale = ContentScale.Fit,
                )
                Spacer(Modifier.width(16.dp))
                // The fajr column comes first and the maghrib column second, filled from the
                // fajrTime and maghribTime that loadTime copies from the response.
                RamadanTimeColumn(stringResource(R.string.fajrLabel), uiState.fajrTime)
                Spacer(Modifier.width(20.dp))
                RamadanTimeColumn(stringResource(R.string.maghribLabel), uiState.maghribTime)
                Spacer(Modifier.width(16.dp))
            }
        }
    }
}

/** One of the day's times under its label. */
@Composable
private fun RamadanTimeColumn(label: String, time: String) {
    Column(modifier = Modifier.padding(vertical = 10.dp)) {
        Text(label, color = AppTheme.colors.text.Secondary, style = AppTheme.typography.caption, textAlign = TextAlign.Center, maxLines = 1)
        Text(time, color = AppTheme.colors.text.Primary, style = AppTheme.typography.title, textAlign = TextAlign.Center, maxLines = 1)
    }
}

/**
 * The regions to pick from, written small from the widget's call (RegionPickerKt stands nowhere):
 * a dialog listing their titles; a tap picks one, leaving it dismisses.
 */
@Composable
internal fun RegionPicker(
    regions: PersistentList<RegionOption>,
    onSelect: (RegionOption) -> Unit,
    onDismiss: () -> Unit,
) {
    // onDismissRequest fires on back or an outside tap and goes to hideRegions.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .clip(AppTheme.shapes.islandShape)
                .background(AppTheme.colors.background.Island)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 8.dp),
        ) {
            // The region the server marked selected is drawn in the accent colour. A tap only
            // calls onSelect, and the dialog closes because selectRegion hides it.
            regions.forEach { region ->
                Text(
                    text = region.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(region) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    color = if (region.selected) AppTheme.colors.text.Accent else AppTheme.colors.text.Primary,
                    style = AppTheme.typography.body,
                )
            }
        }
    }
}
