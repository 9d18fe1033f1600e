/*
 * Draws the list of hidden events from a state object. The route collects the view model's state
 * and passes callbacks down, and the stateless screen shows a centred spinner, an empty message
 * with a back button, or a lazy list of rows. Each row shows an icon, a title, an optional days
 * badge and an optional subtitle. It ends in a restore chip that fires the row's callback, or,
 * while its isLoading is set, in a spinner of the same chip shape.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage

/*
 * The SMP home's hidden important events (HiddenImportantEventsRoute), as the decompiled
 * HiddenImportantEventsScreenKt and HiddenEventItemContent (out of the build) draw them: the top bar
 * with its back, a spinner while the first load runs, the empty text with a back button, else one
 * card per event (icon, title with its badge, description) with its restore chip, or a small
 * spinner while its restore runs.
 */

@Composable
fun HiddenImportantEventsScreenRoute(onBack: () -> Unit, viewModel: SmpHomeDetailsViewModel = hiltViewModel()) {
    // collectAsState recomposes the screen each time the view model's uiState emits a new value.
    val uiState by viewModel.uiState.collectAsState()
    // A restore tap hands the row's model to the view model's hideEvent.
    HiddenImportantEventsScreen(uiState, onBack, viewModel::hideEvent)
}

@Composable
fun HiddenImportantEventsScreen(
    state: HiddenImportantEventsUiState,
    onBack: () -> Unit,
    onRestore: (HiddenEventUiModel) -> Unit,
) {
    // The Scaffold's paddingValues reserve the top bar's space, and applying them to the Box keeps
    // the content below the bar.
    Scaffold(
        topBar = { TopNavBarWithBackButton(title = stringResource(R.string.hiddenEventsTitle), onBackClick = onBack) },
        containerColor = AppTheme.colors.background.background,
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize().background(AppTheme.colors.background.background)) {
            // Loading comes first, so the spinner alone shows whatever the list holds.
            when {
                state.isInitialLoading -> CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = AppTheme.colors.icon.accent,
                )
                // This branch is reached only when not loading, so an empty list shows the message
                // instead of a blank column.
                state.items.isEmpty() -> EmptyState(onBack, Modifier.fillMaxSize())
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(AppTheme.spacing.screenHorizontal),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sm),
                ) {
                    // Each row's lambda captures its own item, so a tap passes the model of the
                    // row that was tapped.
                    items(state.items) { item -> HiddenEventRow(item, onRestore = { onRestore(item) }) }
                }
            }
        }
    }
}

@Composable
private fun EmptyState(onBack: () -> Unit, modifier: Modifier = Modifier) {
    // The message is centred and the button is pinned to the bottom of the same Box, with the
    // screen's horizontal spacing around both.
    Box(modifier = modifier.padding(AppTheme.spacing.screenHorizontal)) {
        Text(
            text = stringResource(R.string.hiddenEventsEmpty),
            modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline,
        )
        // Calls the same onBack as the top bar's back arrow.
        PrimaryButton(
            text = stringResource(R.string.hiddenEventsBack),
            onClick = onBack,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
        )
    }
}

@Composable
private fun HiddenEventRow(item: HiddenEventUiModel, onRestore: () -> Unit) {
    // background comes before padding, so the surface colour and the card shape cover the padding
    // too.
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(AppTheme.colors.background.surface, getAppShapes().card)
            .padding(AppTheme.spacing.md),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 24dp slot with 4dp of padding on each side leaves 16dp for the image. The null
        // description marks the icon as decorative for accessibility.
        AsyncImage(model = item.iconUrl, contentDescription = null, modifier = Modifier.size(24.dp).padding(4.dp))
        // weight(1f) gives the text column all the width left after the icon and the trailing
        // chip.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xs)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Within the title row the title takes the remaining width, so a long title is cut
                // to one line with an ellipsis while the badge keeps its full size.
                Text(
                    text = item.title,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body,
                )
                // The badge: the days left until the event shows again.
                if (item.remainingDays.isNotEmpty()) {
                    Text(
                        text = item.remainingDays,
                        modifier = Modifier.background(AppTheme.colors.background.badge, getAppShapes().gardenShape)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.footerMedium,
                    )
                }
            }
            // An empty subtitle adds no Text at all, so the column has no empty line or spacing
            // for it.
            if (item.subtitle.isNotEmpty()) {
                Text(
                    text = item.subtitle,
                    color = AppTheme.colors.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.caption,
                )
            }
        }
        // While restoring, a spinner stands in the chip's place and the row offers no click.
        if (item.isLoading) {
            // A height of 24dp minus 4dp of vertical padding on each side leaves 16dp, the
            // spinner's size. The clip before background rounds the coloured area.
            Box(
                modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(AppTheme.colors.background.secondaryButton)
                    .height(24.dp).padding(horizontal = 12.dp, vertical = 4.dp),
            ) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), color = AppTheme.colors.icon.accent, strokeWidth = 2.dp)
            }
        } else {
            // The chip uses the same clip, shape and colour as the spinner box, so switching
            // between them keeps the row's look.
            Text(
                text = stringResource(R.string.hiddenEventsRestore),
                modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(AppTheme.colors.background.secondaryButton)
                    .padding(horizontal = 12.dp, vertical = 3.dp).clickable(onClick = onRestore),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.bodyMedium,
            )
        }
    }
}
