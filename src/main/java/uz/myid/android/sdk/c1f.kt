/*
 * Shows mini apps as a horizontal pager of category pages. Each page has its own view model, keyed
 * by the page index, and selects its category by the page's name. The view model's state picks
 * what the list shows: placeholder rows, an empty message, or items with a trailing spacer. A
 * click goes from MiniAppItemClickListener to MiniAppClickHandler and on to the view model. Events
 * the view model emits come back through MiniAppStateCollector to onEvent. Upward scrolls inside a
 * page are first offered to onScroll through NegativeFloatMapper.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Adds one row per item to a LazyColumn. authFree is true only while isRefreshing and the item is
 * not online-only. favorite is true only when isAuthenticated and the item is not a favorite.
 */
internal fun LazyListScope.miniAppItems(
    items: ImmutableList<MiniAppItemUiState>,
    showIdentificationRequired: Boolean,
    showNotificationCount: Boolean,
    isAuthenticated: Boolean,
    isRefreshing: Boolean,
    onClick: (MiniAppItemUiState) -> Unit
) {
    // The key keeps each row's state tied to its item when the list is reordered, so keys must be
    // unique. contentType lets rows of the same item class reuse each other's compositions.
    items(
        items = items,
        key = { it.key },
        contentType = { it::class.java.name }
    ) { item ->
        val isAvailable = isRefreshing && !item.isShowOnlyOnline
        val isLocked = isAuthenticated && !item.isFavorite
        // Rebuilt only when onClick or item changes. The listener ignores the String it receives
        // and passes the remembered item.
        val itemClick = remember(onClick, item) { MiniAppItemClickListener(onClick, item) }
        // When a show flag is false, its value is passed as null, so the card gets nothing for it.
        MiniApp(
            modifier = Modifier,
            title = item.title,
            titleOneLine = item.titleOneLine,
            description = item.description,
            label = item.label,
            ratingLabel = item.ratingLabel,
            identificationRequired = if (showIdentificationRequired) item.identificationRequired else null,
            icon = item.icon,
            labelBackground = item.labelBackground,
            notificationCount = if (showNotificationCount) item.notificationCount else null,
            authFree = isAvailable,
            favorite = isLocked,
            onClick = itemClick
        )
    }
}

/**
 * Shown when a page has no items and is not loading: a centered 48dp icon, a title and a
 * description.
 */
@Composable
private fun EmptyItem(
    modifier: Modifier
) {
    Column(
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(id = ResourceIdProvider.emptyIcon),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(IconShape())
                .background(color = AppTheme.colors.background.secondary)
                .padding(12.dp)
                .align(Alignment.CenterHorizontally),
            tint = AppTheme.colors.icon.primary
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(SdkResourceIds.emptyTitle),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(SdkResourceIds.emptyDescription),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * The page title is the name of the EventPage at that index, or an empty string when the list has
 * no entry for it.
 */
@Composable
fun MiniAppsPager(
    pagerState: PagerState,
    pages: ImmutableList<EventPage>,
    isAuthenticated: Boolean,
    showIdentificationRequired: Boolean,
    showNotificationCount: Boolean,
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
    onScroll: (Float) -> Boolean,
    onEvent: (MiniAppItemUiState) -> Unit,
) {
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        pageSpacing = 16.dp
    ) { page ->
        val title = pages.getOrNull(page)?.name.orEmpty()
        // Created once per page composition, so it keeps the onScroll passed at that time.
        val nestedScrollConnection = remember { NegativeFloatMapper(onScroll) }
        MiniAppsPage(
            page = page,
            title = title,
            isAuthenticated = isAuthenticated,
            showIdentificationRequired = showIdentificationRequired,
            showNotificationCount = showNotificationCount,
            isRefreshing = isRefreshing,
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection),
            onEvent = onEvent
        )
    }
}

/**
 * Items, loading flags and the last-page flag come from the view model's state. Clicks go to the
 * view model, and its events go out through onEvent.
 */
@Composable
fun MiniAppsPage(
    page: Int,
    title: String,
    isAuthenticated: Boolean,
    showIdentificationRequired: Boolean,
    showNotificationCount: Boolean,
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
    // Each page keeps its own view model, keyed by the page index.
    viewModel: MenuCategoryViewModel = hiltViewModel(key = page.toString()),
    onEvent: (MiniAppItemUiState) -> Unit,
) {
    // Collection follows the lifecycle, so state stops updating while the screen is stopped.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The same list state is passed to LoadMoreEffect.
    val listState = rememberLazyListState()

    // Keyed on Unit, so this collects only once for the page. The collector keeps the onEvent from
    // the first composition.
    LaunchedEffect(Unit) {
        viewModel.events.collect(MiniAppStateCollector(onEvent))
    }

    // Runs again when the title changes. For example, it runs first with "" while pages are
    // missing and again with the real name once it arrives.
    LaunchedEffect(title) {
        viewModel.selectCategory(title)
    }

    val items = state.items
    // The three flags depend on the items. With no items and isLoading, only the placeholders
    // show. With no items and not loading, only the empty message shows. With items and
    // isRefreshing, the items show and a spacer follows.
    val showShimmer = items.isEmpty() && state.isLoading
    val showEmpty = items.isEmpty() && !state.isLoading
    val showLoadMore = !items.isEmpty() && state.isRefreshing

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (showShimmer) {
            // Eight 68dp placeholder rows stand in for items while the first load runs.
            repeat(8) {
                item(contentType = "shimmer") {
                    Box(
                        modifier = modifier
                            .fillMaxWidth()
                            .height(68.dp)
                            .clip(AppTheme.shapes.medium)
                            .background(color = AppTheme.colors.background.tertiary)
                            .shimmerLoading()
                    )
                }
            }
        }

        // When placeholders show, items is empty, so this branch adds no rows.
        if (showEmpty) {
            item(contentType = "empty") {
                EmptyItem(modifier = Modifier)
            }
        } else {
            miniAppItems(
                items = items,
                showIdentificationRequired = showIdentificationRequired,
                showNotificationCount = showNotificationCount,
                isAuthenticated = isAuthenticated,
                isRefreshing = isRefreshing,
                onClick = MiniAppClickHandler(viewModel)
            )
        }

        // Adds a trailing spacer row while a refresh runs over a list that already has items.
        if (showLoadMore) {
            item(contentType = "load_more") {
                Spacer(modifier = Modifier)
            }
        }
    }

    // Receives the list state, a busy flag that is true while refreshing or loading, the last-page
    // flag, 0, a has-items flag and the view model's loadMore.
    LoadMoreEffect(
        listState,
        state.isRefreshing || state.isLoading,
        state.isLastPage,
        0,
        !state.items.isEmpty(),
        viewModel::loadMore
    )
}
