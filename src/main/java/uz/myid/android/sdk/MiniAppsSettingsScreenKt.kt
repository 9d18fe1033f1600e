/*
 * Builds the mini-app settings screen in Compose, where favorites can be reordered, removed and
 * added. SettingsRoute reads MenuViewModel's state with lifecycle awareness and passes it to the
 * stateless SettingsScreen, whose callbacks lead back to view-model methods. A
 * FavoriteMiniAppSaved event from the view model closes the screen through onBack. SettingsScreen
 * lays out one lazy grid with an optional banner, the favorites, the catalogue rows and a sticky
 * category pager. One grid state is shared by drag-reordering and by the pager's scroll hand-off,
 * so the outer list scrolls first and the pager only scrolls after that.
 */
package uz.myid.android.sdk

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import kotlinx.coroutines.launch
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyGridState

/**
 * Draws a tile 64 dp wide with a remote image, an optional corner badge and a centred title. A tap
 * anywhere on the tile, not only on the badge, calls onClick with id. A null icon hides the badge.
 * The defaults give the add badge on the accent colour, with an empty URL and an empty id.
 */
@Composable
fun ServiceSettingsItem(
    mod: Modifier = Modifier,
    icon: Int? = R.drawable.ic_add,
    iconBackground: Color = AppTheme.colors.background.accent,
    iconUrl: String = "",
    title: String = "",
    id: String = "",
    onClick: (String) -> Unit,
) {
    Column(
        modifier = mod.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // TopEnd alignment puts the badge on the image's upper-right corner, inside its 8 dp
        // start/top/end padding, so 8 + 48 + 8 fills the 64 dp width.
        Box(
            modifier = Modifier
                .width(64.dp)
                .clickable { onClick(id) },
            contentAlignment = Alignment.TopEnd,
        ) {
            // Padding comes after clip and background, so the picture fills a 32 dp area inside a
            // 48 dp rounded surface square, cropped to fit.
            AsyncImage(
                model = iconUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                    .size(48.dp)
                    .clip(AppTheme.shapes.medium)
                    .background(AppTheme.colors.background.surface)
                    .padding(8.dp),
                contentScale = ContentScale.Crop,
            )
            if (icon != null) {
                // the test tag tells the add badge from the remove badge
                val action = if (iconBackground == AppTheme.colors.background.accent) "add" else "remove"
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clip(CircleShape)
                        .background(iconBackground)
                        .padding(5.dp)
                        .testTag("${action}_$id"),
                    tint = AppTheme.colors.icon.AlwaysWhite,
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Setting both minLines and maxLines to 2 gives every tile the same title height, so grid
        // rows line up whether a title is short or long.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Top bar with the localised settings title and a 44 dp back button, tagged "back_btn" for tests,
 * that calls onBack.
 */
@Composable
fun SettingsTopNavbar(onBack: () -> Unit) {
    TopNavBar(
        title = { Text(text = stringResource(id = R.string.mini_apps_settings_title)) },
        navigationIcon = {
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .size(44.dp)
                    .testTag("back_btn"),
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_back), contentDescription = null)
            }
        },
    )
}

/**
 * Placeholder shown in the favorites section when the favorites list is empty.
 */
@Composable
fun EmptyStateText(mod: Modifier = Modifier) {
    Text(
        text = stringResource(id = R.string.mini_apps_empty),
        modifier = mod
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .testTag("mini_apps_empty"),
        color = AppTheme.colors.text.secondary,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body,
    )
}

/**
 * Info card whose message takes the width left over by weight(1f). Only the 16 dp cross is
 * clickable, not the whole row.
 */
@Composable
fun SettingsBanner(mod: Modifier = Modifier, onClose: () -> Unit) {
    Row(
        modifier = mod
            .fillMaxWidth()
            .clip(AppTheme.shapes.medium)
            .background(AppTheme.colors.background.surface)
            .padding(16.dp),
    ) {

        // The info icon's colours are inverted: a primary-icon circle with the surface colour as
        // tint.
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.icon.primary)
                .padding(4.dp),
            tint = AppTheme.colors.background.surface,
        )

        Text(
            text = stringResource(id = R.string.mini_apps_settings_banner),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body,
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .clickable(onClick = onClose)
                .testTag("cross_icon"),
            tint = AppTheme.colors.icon.primary,
        )

    }
}

/**
 * Connects the screen to the Hilt-provided view model. The pager's item clicks are routed to
 * saveFavorite by id, so they have the same effect as the add badge.
 */
@Composable
fun SettingsRoute(
    mod: Modifier = Modifier,
    viewModel: MenuViewModel = hiltViewModel(),
    onBack: () -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // leave the screen once the favorites are saved
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so this collector starts once when the route enters
        // composition and runs until it leaves.
        viewModel.events.collect { event ->
            when (event) {
                is FavoriteEvent.FavoriteMiniAppSaved -> onBack()
            }
        }
    }

    SettingsScreen(
        uiState = state,
        mod = mod,
        onBack = onBack,
        onSave = viewModel::saveOrder,
        onClose = viewModel::enableSettingsFlag,
        onMove = viewModel::reorderItems,
        onRemove = viewModel::removeFavorite,
        onAdd = viewModel::saveFavorite,
        onItemClick = { item -> viewModel.saveFavorite(item.id) },
    )

    // The dialog stays up while errorMessage is non-null. Its confirmation calls resetState.
    if (state.errorMessage != null) {
        ErrorDialog(
            title = state.errorMessage!!,
            onClicked = viewModel::resetState,
        )
    }
}

/**
 * Stateless: every change goes out through the callbacks, and the screen redraws from the next
 * uiState. The opt-in covers stickyHeader.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SettingsScreen(
    uiState: MenuState,
    mod: Modifier = Modifier,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onClose: () -> Unit,
    onMove: (MiniAppItemUiState, MiniAppItemUiState) -> Unit,
    onRemove: (String) -> Unit,
    onAdd: (String) -> Unit,
    onItemClick: (MiniAppItemUiState) -> Unit,
) {
    Column(
        modifier = mod
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        SettingsTopNavbar(onBack)
        val scope = rememberCoroutineScope()
        val gridState = rememberLazyGridState()
        // The page count is read through a lambda, so the pager follows changes in the size of the
        // categories list.
        val pagerState = rememberPagerState(initialPage = 0) { uiState.categories.size }
        // a move is reported only when both dragged favorites are still present
        val reorderableState = rememberReorderableLazyGridState(gridState) { from, to ->
            val fromItem = uiState.items.firstOrNull { it.key == from.key }
            // Items are looked up by key only among the favorites. onMove receives the two item
            // objects, not indices, and the view model works out the new order.
            val toItem = uiState.items.firstOrNull { it.key == to.key }
            if (fromItem == null || toItem == null) return@rememberReorderableLazyGridState
            onMove(fromItem, toItem)
        }
        // Because of weight(1f), maxHeight here is the space left between the top bar and the save
        // button.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Until the state is loaded this area stays empty, and the save button below stays
            // hidden.
            if (uiState.isLoaded) {
                // the pager section is as tall as the visible list area
                val pagerHeight by remember(maxHeight) { mutableStateOf(maxHeight) }
                // Adaptive(80.dp) fits as many columns of at least 80 dp as the width allows. For
                // example, 360 dp minus 32 dp of padding leaves 328 dp, which gives 4 columns of
                // 82 dp, each centring its 64 dp tile.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(80.dp),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The banner appears only while settingsVisible is false. Its cross calls
                    // onClose.
                    if (!uiState.settingsVisible) {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            SettingsBanner(mod = Modifier.padding(bottom = 16.dp), onClose = onClose)
                        }
                    }

                    // The content type matches the type name that MenuItemModel rows report below,
                    // so Compose can reuse slots between these section titles.
                    item(
                        span = { GridItemSpan(maxLineSpan) },
                        contentType = MenuItemModel::class.java.name,
                    ) {
                        SectionTitle(title = stringResource(id = R.string.mini_apps_favorites))
                    }

                    // Each favorite takes one cell. Lazy keys must be unique across the whole
                    // grid, including the catalogue keys and "MiniAppsPager", because Compose
                    // rejects duplicate keys.
                    if (uiState.items.isNotEmpty()) {
                        items(
                            items = uiState.items,
                            key = { it.key },
                            span = { GridItemSpan(1) },
                            contentType = { it.javaClass.name },
                        ) { item ->
                            ReorderableItem(reorderableState, key = item.key) {
                                // Dragging starts after a long press anywhere on the tile, while a
                                // plain tap calls onRemove with the item id.
                                ServiceSettingsItem(
                                    mod = Modifier.longPressDraggableHandle(),
                                    icon = R.drawable.ic_remove,
                                    iconBackground = AppTheme.colors.background.Error,
                                    iconUrl = item.icon,
                                    title = item.title,
                                    id = item.id,
                                    onClick = onRemove,
                                )
                            }
                        }
                    } else {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            EmptyStateText()
                        }
                    }

                    // The catalogue mixes section headers, which span the full row and are keyed
                    // by id, with mini-app tiles, which take one cell and are keyed by key. The
                    // when branches cover exactly these two types.
                    items(
                        items = uiState.menuItems,
                        key = { item ->
                            when (item) {
                                is MenuItemModel -> item.id
                                is MiniAppItemUiState -> item.key
                            }
                        },
                        span = { item ->
                            if (item is MiniAppItemUiState) GridItemSpan(1) else GridItemSpan(maxLineSpan)
                        },
                        contentType = { it.javaClass.name },
                    ) { item ->
                        when (item) {
                            is MenuItemModel -> SectionTitle(
                                modifier = Modifier
                                    .animateItem()
                                    .padding(top = 16.dp),
                                title = item.name,
                            )

                            is MiniAppItemUiState -> ServiceSettingsItem(
                                mod = Modifier.animateItem(),
                                icon = if (item.isFavorite) null else R.drawable.ic_add,
                                iconBackground = AppTheme.colors.background.accent,
                                iconUrl = item.icon,
                                title = item.title,
                                id = item.id,
                                onClick = onAdd,
                            )
                        }
                    }

                    // Once scrolled to, this block stays pinned at the top of the grid. Because
                    // its height equals pagerHeight, it then fills the visible grid area.
                    stickyHeader(key = "MiniAppsPager", contentType = "MiniAppsPager") {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(pagerHeight)
                        ) {
                            CategoryTabs(
                                categories = uiState.categories,
                                pagerState = pagerState,
                                onTabClick = { page ->
                                    scope.launch { pagerState.scrollToPage(page) }
                                },
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            // weight(1f) gives the pager the height left after the tabs and the 16
                            // dp spacer.
                            CategoriesPager(
                                pagerState,
                                uiState.categories,
                                true,
                                true,
                                false,
                                false,
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                { delta ->
                                    // the outer list takes the scroll while it can still move forward
                                    if (gridState.canScrollForward) {
                                        // The grid scroll runs in a launched coroutine, so true is
                                        // returned as soon as delta has been handed over, before
                                        // the grid has moved. false is returned when the grid is
                                        // already at its end.
                                        scope.launch { gridState.scrollBy(delta) }
                                        true
                                    } else {
                                        false
                                    }
                                },
                                onItemClick,
                            )
                        }
                    }
                }
            }
        }
        AnimatedVisibility(
            visible = uiState.isLoaded,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The button is always enabled. While isLoading is true it shows its loading state,
            // and each tap calls onSave.
            PrimaryButton(
                text = stringResource(id = R.string.save),
                onClick = onSave,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                enabled = true,
                isLoading = uiState.isLoading,
                testTag = "create_btn",
            )
        }
        // Fixed 28 dp gap below the save button.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
        )
    }
}
