/*
 * Shows a searchable, paged list of nearby indoor services and connects it to a view model. The
 * route reads the view model's UI state in a lifecycle-aware way, passes location changes to it,
 * and turns one-time effects from eventsFlow into three navigation callbacks. The stateless screen
 * draws a top bar, a search field and a lazy list. It places a not-found message and a first-load
 * spinner over the list and requests further pages through PaginationEffect. Each row dims closed
 * services, labels them, and shows distance with a localized unit.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.CircularProgressIndicator
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import uz.click.evo.data.local.entity.IndoorService

@Composable
internal fun NearbyIndoorMainScreenRoute(
    viewModel: NearbyIndoorViewModel = hiltViewModel(),
    latitude: Float?,
    longitude: Float?,
    onBackClick: () -> Unit,
    onEventA: (IndoorService) -> Unit,
    onEventB: (IndoorService) -> Unit,
    onEventC: (Long) -> Unit,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least started, and
    // reading value here makes the route recompose on every new state.
    val uiState = unwrapUiState(viewModel.uiStateFlow.collectAsStateWithLifecycle())

    // Keyed on both coordinates, so this runs on first composition and again whenever either value
    // changes; null coordinates are passed on unchanged.
    LaunchedEffect(latitude, longitude) {
        viewModel.onLocationChanged(latitude, longitude)
    }

    // Keyed on Unit, so one collector starts with the route and stays for as long as the route is
    // composed; the QR-only effect's id is widened to Long before it reaches onEventC.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collect { event ->
            when (event) {
                is NearbyIndoorEffect.OpenServiceWithVersion -> onEventA(event.service)
                is NearbyIndoorEffect.OpenService -> onEventB(event.service)
                is NearbyIndoorEffect.OpenQrOnlyService -> onEventC(event.id.toLong())
            }
        }
    }

    NearbyIndoorMainScreen(
        state = uiState,
        onBackClick = onBackClick,
        onQueryChange = viewModel::onQueryChanged,
        onItemClick = viewModel::onItemClick,
        onLoadMore = viewModel::startLoading,
    )

    // Drawn after the screen, so it appears on top; it stays visible while showMaintenanceError is
    // true, and a click calls resetState.
    if (uiState.showMaintenanceError) {
        ErrorDialog(title = stringResource(R.string.maintenance_message), onClicked = viewModel::resetState)
    }
}

@Composable
fun NearbyIndoorMainScreen(
    state: NearbyIndoorMainUiState,
    onBackClick: () -> Unit,
    onQueryChange: (String) -> Unit,
    onItemClick: (IndoorServiceItemUiState) -> Unit,
    onLoadMore: () -> Unit,
) {
    // Remembered here so the scroll position survives recomposition, and the same state object
    // drives both the LazyColumn and PaginationEffect.
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getAppColor().background.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopNavBarWithBackButton(
            title = stringResource(R.string.nearby_indoor_title),
            onBackClick = onBackClick
        )
        // Clearing sends an empty string through the same onQueryChange path as typing, so the
        // view model sees a clear as an ordinary query change.
        SearchTextField(
            value = state.searchText,
            onValueChange = onQueryChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            onClear = { emitEmptyQuery(onQueryChange) },
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The navigation-bar inset is added to the list's bottom padding so the last row can
            // scroll above the bar; with a 24dp inset, the bottom padding is 40dp.
            val baseBottom =
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    top = 16.dp,
                    bottom = baseBottom + 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                buildServiceList(state, onItemClick, this)
            }

            // Hidden while loading, so the message does not show over a request that is still in
            // flight; it is drawn in the same Box, over the list, at the top.
            if (state.notFound && !state.loading) {
                NearbyNotFoundContent()
            }

            // The centered spinner appears only for a load that starts from an empty list; with
            // loading true and 20 items already shown, no center spinner appears, and page loads
            // use the trailing item driven by loadMore instead.
            val isInitialLoading = state.loading && state.indoorServices.isEmpty()
            if (isInitialLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(48.dp)
                        .align(Alignment.Center),
                    color = getAppColor().background.accent
                )
            }

            // Loading and loadMore are merged into one busy flag, so the pagination effect sees
            // either kind of request as in progress; reachLastPage is passed separately.
            listState.PaginationEffect(
                loading = state.loading || state.loadMore,
                reachLastPage = state.reachLastPage,
                onLoaded = onLoadMore
            )
        }
    }
}

private fun emitEmptyQuery(onQueryChange: (String) -> Unit) {
    onQueryChange("")
}

/**
 * Called from inside the LazyColumn content lambda, which passes its own scope in as
 * lazyListScope.
 */
private fun buildServiceList(
    state: NearbyIndoorMainUiState,
    onItemClick: (IndoorServiceItemUiState) -> Unit,
    lazyListScope: LazyListScope,
) {
    val items = state.indoorServices
    // Rows are keyed by item id, so Compose keeps each row's state tied to its service when the
    // list changes; Compose requires these keys to be unique within the list.
    lazyListScope.items(
        count = items.size,
        key = { itemKey(items[it]) },
        contentType = { null }
    ) {
        NearbyServiceItemRow(
            item = items[it],
            onItemClick = onItemClick
        )
    }

    // Trailing progress item while the next page is loading
    if (state.loadMore) {
        // The trailing spinner has its own fixed key, so it is placed after the last service row
        // only while loadMore is true.
        lazyListScope.item(key = "load_more") {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = getAppColor().background.accent
                )
            }
        }
    }
}

/**
 * The id becomes the LazyColumn key for each row.
 */
private fun itemKey(item: IndoorServiceItemUiState) = item.id

private fun unwrapUiState(
    uiState: State<NearbyIndoorMainUiState>
): NearbyIndoorMainUiState = uiState.value

@Composable
fun NearbyNotFoundContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_search_empty),
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            tint = getAppColor().text.secondary
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.nearby_not_found),
            modifier = Modifier.padding(horizontal = 28.dp),
            style = getAppTypo().body,
            color = getAppColor().text.secondary,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun NearbyServiceItemRow(
    item: IndoorServiceItemUiState,
    onItemClick: (IndoorServiceItemUiState) -> Unit
) {
    // A Box is used so that the closed label can be layered, centered, over the row contents.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(10.dp))
            .background(getAppColor().background.surface)
            .clickable { notifyItemClick(onItemClick, item) },
    )
    {
        Row(
            modifier = Modifier.fillMaxWidth()
                .alpha(if (item.isClosed) 0.35f else 1f)
        ) {
            val image: String? = item.image
            // The 10dp padding is applied inside the 100dp size, and the clip comes after it, so
            // the visible image is a clipped 80dp square.
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp)
                    .padding(10.dp)
                    .clip(shape = getAppShapes().medium),
                contentScale = ContentScale.Crop
            )

            // Weight 1f gives the text column all the width left after the 100dp image.
            Column(modifier = Modifier
                .weight(1f)
                .padding(vertical = 10.dp)
                .padding(start = 4.dp, end = 8.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The name takes the weighted width, so a long name is cut with an ellipsis
                    // while the subtitle badge keeps its natural width.
                    Text(
                        text = item.name,
                        modifier = Modifier.weight(1f),
                        color = getAppColor().textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = getAppTypo().title
                    )

                    val subtitle: String? = item.subtitle
                    // The badge is drawn only for a subtitle that is neither null nor empty.
                    if (!subtitle.isNullOrEmpty()) {
                        Text(
                            text = subtitle,
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .clip(shape = RoundedCornerShape(4.dp))
                                .background(getAppColor().background.accent)
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                            color = Color.LightGray,
                            fontSize = 14.sp,
                            style = getAppTypo().footerMedium
                        )
                    }
                }
                // minLines and maxLines are both 2, so every row keeps the same height whether the
                // address is short or long. When a service is closed, this 0.4 alpha stacks with
                // the row's 0.35, giving about 0.14 overall.
                Text(
                    text = item.address,
                    modifier = Modifier.padding(end = 40.dp),
                    color = getAppColor().text.secondary.copy(if (item.isClosed) 0.4f else 1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    style = getAppTypo().body
                )

                val distance: DistanceInfo? = item.distance

                if (distance != null) {
                    // The when covers both DistanceUnit values and has no else branch, so a new
                    // unit needs its own branch to pick a string.
                    val unitText: String = when (distance.unit) {
                        DistanceUnit.METER -> {
                            stringResource(R.string.distance_unit_meter)
                        }
                        DistanceUnit.KILOMETER -> {
                            stringResource(R.string.distance_unit_kilometer)
                        }
                    }
                    // value is joined as text, so it must already be formatted; a value of 350 in
                    // meters shows as 350, a space, then the meter string.
                    val text = distance.value + " " + unitText
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.vector_my_location),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = getAppColor().text.secondary
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        Text(
                            text = text,
                            color = getAppColor().text.secondary,
                            style = getAppTypo().body
                        )
                    }
                }
            }
        }

        // Declared after the Row in the Box, so this label draws over it, centered, and is not
        // dimmed by the Row's alpha.
        if (item.isClosed) {
            Text(
                text = stringResource(R.string.service_closed),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp)
                    .align(Alignment.Center),
                color = getAppColor().textPrimary,
                style = getAppTypo().footerRegular,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Passes the whole item state up, so the view model decides which effect a click produces.
 */
private fun notifyItemClick(
    onItemClick: (IndoorServiceItemUiState) -> Unit,
    item: IndoorServiceItemUiState,
) {
    onItemClick(item)
}
