/*
 * Builds the mini-app search screen, where a route composable ties a view model to a stateless
 * screen that draws a search field above either an empty-result message or a grid of section
 * headers and app tiles. The route reads the view model's state with lifecycle awareness and hands
 * each user action to a view model method. It also passes the view model's one-shot events through
 * SearchEventCollector to navigation callbacks. The screen asks for focus on its field once, and
 * each gain of focus calls trackScreenOpened.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.draw.clip
import coil3.compose.AsyncImage
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Connects MenuV2ViewModel to the screen and to the caller's navigation callbacks, and shows a
 * maintenance dialog on top when the state asks for it.
 */
@Composable
internal fun MenuServicesSearchRoute(
    modifier: Modifier = Modifier,
    viewModel: MenuV2ViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onItemSelected: (String) -> Unit,
    onSearchFocused: () -> Unit,
    onMenuServiceSelected: (String) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen shows the last state
    // it received until collection resumes.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The Unit key starts this collection once per entry into composition and never restarts it.
    // The collector therefore keeps the focus manager, keyboard controller and callbacks from that
    // first composition.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collect(
            SearchEventCollector(
                focusManager = focusManager,
                keyboardController = keyboardController,
                onItemSelected = onItemSelected,
                onSearchFocused = onSearchFocused,
                onMenuServiceSelected = onMenuServiceSelected,
            )
        )
    }

    // Method references route the screen's actions straight to the view model; the screen itself
    // never touches the view model.
    MenuServicesSearchScreen(
        state = state,
        modifier = modifier,
        onBackClick = onBackClick,
        onQueryChange = viewModel::onQueryChanged,
        onClearClick = viewModel::clearQuery,
        onSearchFocus = viewModel::trackScreenOpened,
        onMenuServiceClick = viewModel::selectMiniApp,
    )

    // Drawn after the screen so it sits above it; its button calls resetState, and the dialog
    // stays only while isMaintenance is true.
    if (state.isMaintenance) {
        ErrorDialog(
            title = stringResource(R.string.maintenance_message),
            onClicked = viewModel::resetState,
        )
    }
}

/**
 * Draws only from state and reports every action through its callbacks; the only state it keeps is
 * the focus requester and the grid's scroll state.
 */
@Composable
@Suppress("LongParameterList")
internal fun MenuServicesSearchScreen(
    state: SearchItemData,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onQueryChange: (String) -> Unit,
    onClearClick: () -> Unit,
    onSearchFocus: () -> Unit,
    onMenuServiceClick: (String) -> Unit,
) {
    // Remembered so that the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }

    // Runs after the first composition, when the requester is already attached to the field below,
    // so the field gains focus as soon as the screen opens.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .windowInsetsPadding(WindowInsets.statusBars),
    ) {
        TopNavBar(
            title = { Text(text = stringResource(R.string.search_mini_apps_title)) },
            navigationIcon = { NavBarBackButton(onClick = onBackClick) },
        )

        Spacer(modifier = Modifier.height(16.dp))

        // onFocusChanged fires on every focus change, and the check passes only on gaining focus.
        // The initial request and every later refocus both call onSearchFocus.
        SearchTextField(
            value = state.query,
            onValueChange = onQueryChange,
            modifier = Modifier
                .focusRequester(focusRequester)
                .onFocusChanged { if (it.isFocused) onSearchFocus() }
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            onClear = onClearClick,
            label = { Text(text = stringResource(R.string.search_mini_apps_hint)) },
            testTag = "search_field",
        )

        // Either the empty message or the grid is shown, never both; the grid's scroll state
        // exists only while results are shown.
        if (state.isEmptyResult) {
            Spacer(modifier = Modifier.height(32.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 48.dp),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_search_empty),
                    contentDescription = null,
                    modifier = Modifier
                        .size(44.dp)
                        .align(Alignment.CenterHorizontally),
                    tint = AppTheme.colors.icon.secondary,
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(R.string.search_nothing_found),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = AppTheme.colors.text.secondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyMedium,
                )
            }
        } else {
            val gridState = rememberLazyGridState()
            // Only the vertical padding differs: 10dp in compact mode against 26dp otherwise, with
            // 16dp at the sides either way.
            val contentPadding = if (state.isCompactPadding) {
                PaddingValues(horizontal = 16.dp, vertical = 10.dp)
            } else {
                PaddingValues(horizontal = 16.dp, vertical = 26.dp)
            }

            // Headers take a whole row through maxLineSpan and tiles take one cell. Keys must be
            // unique across shownItems, or the lazy grid fails. Using the class name as
            // contentType means compositions are reused only between items of the same kind.
            val menuServicesContent: LazyGridScope.() -> Unit = {
                for (menuItem in state.shownItems) {
                    // An item of any other type adds nothing to the grid.
                    when (menuItem) {
                        is MenuItemModel -> {
                            item(
                                key = menuItem.key,
                                span = { GridItemSpan(maxLineSpan) },
                                contentType = menuItem.javaClass.name,
                            ) {
                                Text(
                                    text = menuItem.name,
                                    modifier = Modifier
                                        .padding(top = 16.dp),
                                    color = AppTheme.colors.text.primary,
                                    style = AppTheme.typography.bodyMedium,
                                )
                            }
                        }

                        is MiniAppItemUiState -> {
                            item(
                                key = menuItem.key,
                                span = { GridItemSpan(1) },
                                contentType = menuItem.javaClass.name,
                            ) {
                                MenuItemView(
                                    title = menuItem.title,
                                    icon = menuItem.icon,
                                    id = menuItem.id,
                                    onClick = onMenuServiceClick,
                                )
                            }
                        }
                    }
                }
            }

            // Adaptive fits as many columns of at least 80dp as the width allows. On a 360dp
            // screen, 328dp remains after the 16dp side padding, which gives 4 columns of 82dp.
            // weight(1f) gives the grid the column's remaining height so it scrolls below the
            // field.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(80.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                state = gridState,
                contentPadding = contentPadding,
                verticalArrangement = Arrangement.spacedBy(16.dp),
                content = menuServicesContent,
            )
        }
    }
}

/** A mini app's tile: its icon over its title (two lines at most); a tap passes its id. */
@Composable
private fun MenuItemView(title: String, icon: String, id: String, onClick: (String) -> Unit) {
    // The whole tile, which fills its grid cell, is the tap target rather than the icon alone.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(id) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Coil loads the icon string asynchronously into a 48dp square, and the clip rounds its
        // corners to 12dp.
        AsyncImage(
            model = icon,
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(12.dp)),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title,
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = AppTheme.typography.bodyMedium,
        )
    }
}
