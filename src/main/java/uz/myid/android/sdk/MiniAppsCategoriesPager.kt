/*
 * Draws the mini apps screen's category section: a title, a row of category chips and a horizontal
 * pager with one page of mini apps per category. The chips and the pager share one PagerState, so
 * chip index i stands for page i, which holds the category at pages[i]. Each page reads the shared
 * menu from the view model's state and cuts out its own category's apps, so pages and the menu
 * must name categories by the same ids.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList

/** A section's title over a list, in title style. */
@Composable
fun SectionTitle(modifier: Modifier = Modifier, title: String) {
    Text(
        text = title,
        modifier = modifier.fillMaxWidth(),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.title,
    )
}

/** The categories as a row of chips; the pager's current page is the selected one. */
@Composable
fun CategoryTabs(
    categories: ImmutableList<MenuItemModel>,
    pagerState: PagerState,
    onTabClick: (Int) -> Unit,
) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Chips are keyed by category id, so ids in categories must be unique or LazyRow throws;
        // onTabClick gets the index, not the id.
        itemsIndexed(categories, key = { _, category -> category.id }) { index, category ->
            val selected = pagerState.currentPage == index
            // Clip comes before background so the fill takes the circle shape, and clickable comes
            // before padding so the padded area is tappable too.
            Text(
                text = category.name,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(if (selected) AppTheme.colors.background.accent else AppTheme.colors.background.surface)
                    .clickable { onTabClick(index) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = if (selected) AppTheme.colors.text.AlwaysWhite else AppTheme.colors.text.primary,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * One page per category, each a plain list of the category's mini apps as the menu of [viewModel]
 * holds them (the category's header and the mini apps after it); a tap goes to [onEvent]. An
 * upward scroll is offered to [onScroll] first. The flags are taken as MiniAppsPager takes them;
 * the plain list shows none of their marks.
 */
@Composable
fun CategoriesPager(
    pagerState: PagerState,
    pages: ImmutableList<MenuItemModel>,
    isAuthenticated: Boolean,
    showIdentificationRequired: Boolean,
    showNotificationCount: Boolean,
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
    onScroll: (Float) -> Boolean,
    onEvent: (MiniAppItemUiState) -> Unit,
    viewModel: MenuViewModel = hiltViewModel(),
) {
    // The state is collected once for the whole pager, and every page slices the same menuItems
    // list.
    val state by viewModel.state.collectAsStateWithLifecycle()
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        pageSpacing = 16.dp,
    ) { page ->
        val categoryId = pages.getOrNull(page)?.id
        // The list is recomputed only when the menu list or this page's category id changes, not
        // on each recomposition while swiping.
        val items = remember(state.menuItems, categoryId) {
            // Example: with menu [header A, app1, app2, header B, app3] and categoryId B,
            // dropWhile leaves [header B, app3], drop(1) removes the header and takeWhile stops at
            // the next non-app entry, giving [app3]. If no header matches, dropWhile empties the
            // list and the page is blank; only the first header with that id is used.
            state.menuItems
                .dropWhile { !(it is MenuItemModel && it.id == categoryId) }
                .drop(1)
                .takeWhile { it is MiniAppItemUiState }
                .filterIsInstance<MiniAppItemUiState>()
        }
        // An unkeyed remember keeps this across recompositions, and the column's nested scroll
        // passes through it.
        val nestedScrollConnection = remember { NegativeFloatMapper(onScroll) }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection),
            contentPadding = PaddingValues(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Rows are keyed by item.key, so keys must be unique within one page.
            items(items, key = { it.key }) { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onEvent(item) }
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AsyncImage(
                        model = item.icon,
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .clip(AppTheme.shapes.medium),
                    )
                    // weight(1f) gives the title whatever width the 48dp icon leaves.
                    Text(
                        text = item.titleOneLine,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 12.dp),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
    }
}
