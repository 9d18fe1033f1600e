/*
 * Shows a scrollable list of nearby indoor services, driven by a view model.
 * NearbyIndoorScreenRoute collects the view model's indoorState and event flow and passes the
 * state to NearbyIndoorScreen. NearbyIndoorScreen fills a LazyColumn through populateIndoorList,
 * asks for more pages through PaginationEffect, and lays an empty or loading placeholder over the
 * list depending on the state. Item clicks go back to the view model. Accept and Dismiss events
 * from the view model reach the caller's callbacks. A maintenance error dialog stays visible while
 * the state flag is set and is closed through dismissNearbyError.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Closes the maintenance dialog by passing false to setMaintenanceErrorVisible; the route calls it
 * from the dialog's onDismiss.
 */
fun dismissNearbyError(viewModel: NearbyIndoorViewModel2) {
    setMaintenanceErrorVisible(viewModel, false)
}

/**
 * Placeholder for an empty, settled list: an accent icon badge, a title and a description, stacked
 * and centered. The caller decides where it sits through the modifier; the 16dp horizontal padding
 * keeps the centered text away from the screen edges.
 */
@Composable
fun EmptyNearbyIndoorsContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(IconContainerShape())
                .background(getAppColor().background.accent),
            contentAlignment = Alignment.Center
        ) {
            // Decorative only, so screen readers skip it; the texts below carry the meaning.
            Icon(
                painter = painterResource(IconRes.emptyIndoors),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = getAppColor().text.accent
            )
        }

        Spacer(modifier = Modifier.height(32.dp))

        Text(
            text = stringResource(R2.nearbyIndoorsEmptyTitle),
            color = getAppColor().text.primary,
            style = getAppTypo().title,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(R2.nearbyIndoorsEmptyDescription),
            color = getAppColor().text.secondary,
            style = getAppTypo().body,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Card shown while the first page loads. Padding is applied before clip and background, so the
 * 48dp bottom gap and 16dp side gaps sit outside the card and lift it off the bottom edge where
 * the caller pins it.
 */
@Composable
fun LoadingNearbyIndoorsContent(modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 48.dp)
            .clip(getAppShapes().card)
            .background(getAppColor().background.card),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(IconRes.loadingIndoors),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
            tint = getAppColor().icon.primary
        )

        Text(
            text = stringResource(R2.nearbyIndoorsLoading),
            color = getAppColor().text.primary,
            style = getAppTypo().body
        )
    }
}

/**
 * One tappable list entry with an image, a title, a subtitle, an optional distance line and a
 * trailing chevron.
 */
@Composable
fun NearbyIndoorItemRow(
    item: IndoorServiceItemUiState,
    onItemClick: (IndoorServiceItemUiState) -> Unit,
) {
    // Null when the item has no distance, and then the distance line is left out. For example,
    // value 350 with METER gives "350 " followed by the meter string. Because the when is used as
    // an expression, any new DistanceUnit needs a branch here.
    val distanceText = item.distance?.run {
        val unitText = when (unit) {
            DistanceUnit.METER -> stringResource(R2.unitMeter)
            DistanceUnit.KILOMETER -> stringResource(R2.unitKilometer)
        }
        "$value $unitText"
    }

    // isDisabled only changes colors here and the image alpha below; the click handler still
    // receives the item.
    val titleColor = if (item.isDisabled) {
        IndoorItemColors.disabledTitle
    } else {
        IndoorItemColors.title
    }
    val subtitleColor = if (item.isDisabled) {
        IndoorItemColors.disabledSubtitle
    } else {
        IndoorItemColors.subtitle
    }

    // The test tag is "indoor_" plus the item id. Clip comes before background so the fill follows
    // the item shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .withTestTag("indoor_${item.id}")
            .clip(getAppShapes().item)
            .background(IndoorItemColors.background)
            .padding(horizontal = 12.dp, vertical = 12.dp)
            .safeClickable { onItemClick(item) },
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(getAppShapes().icon)
                .background(getAppColor().icon.container, getAppShapes().item)
                .alpha(if (item.isDisabled) 0.48f else 1.0f)
        ) {
            RemoteImage(
                model = item.imageUrl,
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        // Weight 1 takes the width left between the image and the chevron, so long titles and
        // subtitles are cut to one ellipsized line instead of pushing the chevron out.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = item.title,
                modifier = Modifier.withTestTag("title"),
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = getAppTypo().itemTitle,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = item.subtitle,
                color = subtitleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = getAppTypo().body,
            )
            Spacer(modifier = Modifier.height(6.dp))

            if (distanceText != null) {
                Row {
                    Icon(
                        painter = painterResource(IconRes.location),
                        contentDescription = null,
                        tint = getAppColor().text.secondary
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = distanceText,
                        color = subtitleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = getAppTypo().body,
                    )
                }
            }
        }
        // Centered on its own, although the row aligns its children to the top.
        Icon(
            painter = painterResource(IconRes.chevronRight),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 4.dp)
                .size(16.dp),
            tint = getAppColor().icon.secondary
        )
    }
}

@Composable
fun NearbyIndoorScreen(
    modifier: Modifier = Modifier,
    uiState: NearbyIndoorUiState2,
    onRetry: () -> Unit = {},
    onItemClick: (IndoorServiceItemUiState) -> Unit = {},
) {
    // Remembered so the scroll position survives recomposition; the same state is read by
    // PaginationEffect to decide when the end of the list is near.
    val listState = rememberLazyListState()

    Box(
        modifier = modifier.background(Color.Transparent),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            populateIndoorList(
                uiState = uiState,
                onItemClick = onItemClick,
            )
        }

        // onRetry doubles as the load-more callback, gated by the loading and last-page flags; the
        // route wires it to loadNearbyIndoor.
        PaginationEffect(
            listState = listState,
            isLoading = uiState.isLoadingState(),
            reachToFinalPage = uiState.isReachLastPage(),
            onLoadMore = onRetry
        )

        // Drawn after the LazyColumn in the same Box, so it sits on top. A vertical bias of -0.2
        // places it at 40% of the free height instead of 50%.
        if (uiState.isEmptyAndNotLoading()) {
            // Slightly above the vertical center
            EmptyNearbyIndoorsContent(
                modifier = Modifier.align(BiasAlignment(0.0f, -0.2f))
            )
        }

        // With no items yet, loading shows this bottom card instead of the in-list footer.
        if (uiState.isEmptyAndLoading()) {
            LoadingNearbyIndoorsContent(
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Adds one row per service, keyed by id, so rows keep their state across updates. LazyColumn
 * throws if two items share an id.
 */
fun LazyListScope.populateIndoorList(
    uiState: NearbyIndoorUiState2,
    onItemClick: (IndoorServiceItemUiState) -> Unit,
) {
    items(
        items = uiState.indoorServices,
        key = { it.id },
    ) { item ->
        NearbyIndoorItemRow(item = item, onItemClick = onItemClick)
    }

    // The footer appears only once rows exist; its own contentType keeps it from reusing item row
    // slots.
    if (uiState.isNotEmptyAndLoading()) {
        item(contentType = "load_more") {
            LoadMoreIndicator()
        }
    }
}

/**
 * Binds the screen to a Hilt-provided view model and forwards the view model's events to the
 * caller.
 */
@Composable
fun NearbyIndoorScreenRoute(
    viewModel: NearbyIndoorViewModel2 = hiltViewModel(),
    onAccept: (IndoorService) -> Unit = {},
    onDismiss: (IndoorService) -> Unit = {}
) {
    // Collection pauses while the lifecycle is below STARTED, so no updates arrive in the
    // background.
    val uiState by viewModel.indoorState.collectAsStateWithLifecycle()

    // Keyed on Unit, so one collector starts when the route enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        viewModel.mapEvents.collect { event ->
            when (event) {
                is NearbyIndoorEvent.Accept -> onAccept(event.value)
                is NearbyIndoorEvent.Dismiss -> onDismiss(event.value)
            }
        }
    }

    NearbyIndoorScreen(
        modifier = Modifier.fillMaxSize(),
        uiState = uiState,
        onRetry = viewModel::loadNearbyIndoor,
        onItemClick = viewModel::onItemIndoorClicked
    )

    // Shown while the flag is true and closed through dismissNearbyError.
    if (uiState.showMaintenanceIndoorError) {
        MaintenanceErrorDialog(
            onDismiss = { dismissNearbyError(viewModel) }
        )
    }
}
