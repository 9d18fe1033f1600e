/*
 * Shows a home-services screen: a route composable connects a view model to a stateless screen
 * that draws a collapsing header above a three-column lazy grid. The route collects UI state while
 * the lifecycle is at least STARTED and reloads categories on every start. Taps go back to view
 * model methods rather than straight to navigation. The view model answers with one-shot events,
 * and a title event calls the route's navigation callback. Grid scrolling drives the header's
 * title, subtitle and icon colors.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage

/**
 * Route-level entry point: it owns the view model and its side effects, then hands plain state and
 * callbacks to MyHomeServicesScreen.
 */
@Suppress("LongParameterList")
@Composable
fun MyHomeServicesRoute(
    modifier: Modifier = Modifier,
    viewModel: CategoryViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onServiceClick: (String) -> Unit,
) {
    // The state is only collected while the lifecycle is at least STARTED, so no updates are
    // gathered while the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on Unit, so one collector starts when the route enters composition and runs until it
    // leaves. Recompositions do not restart it.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collect {
            // Each TitleEvent's string value is passed to onServiceClick, which is the only path
            // from a tap to the caller's navigation.
            when (it) {
                is MyHomeServicesEvent.TitleEvent -> onServiceClick(it.value)
            }
        }
    }
    // Runs on every ON_START, not only the first one, so returning to this screen from another
    // screen or from the background reloads the categories.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.loadCategories()
    }
    // A service or category tap goes to showServiceState and an ad tap goes to showAdvState. Any
    // navigation comes back later through eventsFlow.
    MyHomeServicesScreen(
        state = state,
        modifier = modifier,
        onBackClick = onBackClick,
        onServiceClick = viewModel::showServiceState,
        onAdsClick = viewModel::showAdvState
    )
}

/**
 * Stateless screen. Every callback defaults to a no-op, so it can be composed with a state object
 * alone.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList")
@Composable
fun MyHomeServicesScreen(
    state: MyHomeServicesUiState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onServiceClick: (LazyItem) -> Unit = {},
    onAdsClick: (MyHomeAdModel) -> Unit = {},
) {
    // Number of grid columns; full-width items span all of them
    val columnsCount = 3
    // The grid state is shared by the grid and the header scroll calculation, so both see the same
    // scroll position.
    val gridState = rememberLazyGridState()
    val screenColors = defaultScreenColors()
    val density = LocalDensity.current
    // Remembered once, so the header sizes stay the same across recompositions.
    val collapsibleConfig = remember { CollapsibleConfig() }
    // Converts the header's total height from dp to pixels, because scroll offsets are measured in
    // pixels. For example, 200.dp at density 2.0 gives 400f.
    val headerHeightPx = remember(collapsibleConfig.totalHeight) {
        with(density) { collapsibleConfig.totalHeight.toPx() }
    }
    // The header colors come from how far the grid has scrolled, measured against the header's
    // pixel height, with the screen defaults as the base.
    val colors = rememberCollapsingColors(
        rememberHeaderScrollOffset(gridState, headerHeightPx),
        headerHeightPx,
        screenColors
    )
    CollapsibleScaffold(
        modifier = modifier,
        config = collapsibleConfig,
        colors = colors,
        defaultColors = screenColors,
        header = {
            TopNavBar(
                title = {
                    Text(
                        text = stringResource(R.string.my_home_services_tab_category),
                        modifier = Modifier.testTagIfEnabled("myhome_title"),
                        color = colors.initialTitleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                subtitle = {
                    Text(
                        text = stringResource(R.string.my_home_services_initial_footer_message),
                        modifier = Modifier.testTagIfEnabled("myhome_subtitle"),
                        color = colors.initialSubtitleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = onBackClick,
                        modifier = Modifier.testTagIfEnabled("back_btn"),
                    ) {
                        Icon(
                            painter = painterResource(IconRes.back),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = colors.initialIconColor
                        )
                    }
                },
                actions = {},
            )
        },
        content = {
            LazyVerticalGrid(
                columns = GridCells.Fixed(columnsCount),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                contentPadding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // First grid item, spanning all three columns. It scrolls with the content and
                // reserves the status bar height plus the configured header height around the
                // header image.
                item(key = "header", span = { GridItemSpan(columnsCount) }) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp)
                    ) {
                        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(collapsibleConfig.headerHeight),
                            contentAlignment = Alignment.Center
                        ) {
                            // Coil loads state.headerImage asynchronously. The image is cropped to
                            // a 320 dp square and centered in the header box.
                            AsyncImage(
                                model = state.headerImage,
                                contentDescription = null,
                                modifier = Modifier.size(320.dp),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
                // Each service sets its own span. A span of 1 fits three cards in a row, and a
                // span of 3 fills the row. The span must be between 1 and columnsCount, and keys
                // must be unique across the whole grid, including "header" and "ads_section".
                items(
                    state.serviceList,
                    key = { service: LazyItem -> service.key },
                    span = { service: LazyItem -> GridItemSpan(service.span) },
                ) { service: LazyItem ->
                    ServiceCard(service = service, onClick = { onServiceClick(service) })
                }
                // Categories always fill a full row, one per row below the services. They use the
                // same onServiceClick as services, so the view model receives both kinds as a
                // LazyItem.
                items(
                    items = state.categoryList,
                    key = { category: LazyItem -> category.key },
                    span = { _ -> GridItemSpan(columnsCount) },
                ) { category ->
                    CategoryCard(
                        modifier = Modifier.padding(top = 8.dp),
                        category = category,
                        onClick = { onServiceClick(category) }
                    )
                }
                // The ads section, with its title, is added only when at least one ad exists. With
                // an empty list, adsTitle is not shown.
                if (state.ads.isNotEmpty()) {
                    item(key = "ads_section", span = { GridItemSpan(columnsCount) }) {
                        AdsSection(
                            modifier = Modifier.padding(top = 8.dp),
                            ads = state.ads,
                            title = state.adsTitle,
                            onClick = onAdsClick
                        )
                    }
                }
            }
        }
    )
}
