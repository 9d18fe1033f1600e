/*
 * Renders the screen where users pick which main-screen widgets are shown and in what order.
 * WidgetsSettingsRoute collects state and one-off events from a Hilt-provided view model and wires
 * its methods into WidgetsSettingsScreen. That screen lays out one lazy list: two header texts,
 * the draggable active widgets, another header, then the inactive widgets. Each row is a
 * WidgetsSettingsItem whose add or remove icon reports the widget back through a callback.
 * widgetTitleRes supplies each row's title string.
 */
package uz.myid.android.sdk

import android.view.HapticFeedbackConstants
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.clickable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Draws one widget row: a rounded card holding the title and an add or remove icon, then an 8dp
 * gap and a 20dp trailing slot. The caller's modifier goes on the outer Row, so a drag-handle
 * modifier passed in makes the whole row, not just the handle icon, start a drag.
 */
@Composable
fun WidgetsSettingsItem(
    modifier: Modifier = Modifier,
    item: MainScreenWidgets,
    selected: Boolean,
    onSelected: (MainScreenWidgets) -> Unit,
) {

    Row(
        modifier = modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth(),
    ) {

        // The weight lets the card take whatever width is left after the gap and the fixed
        // trailing slot, so cards line up in both lists.
        Row(
            modifier = Modifier
                .weight(1f)
                .clip(AppTheme.shapes.card)
                .background(AppTheme.colors.background.Island)
                .padding(horizontal = 4.dp, vertical = 8.dp),
        ) {
            Text(
                text = stringResource(widgetTitleRes(item)),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
                    .align(Alignment.CenterVertically)
                    .testTagIfEnabled("title"),
                color = AppTheme.colors.text.Primary,
                style = AppTheme.typography.body1Regular,
            )

            // Gives the icon a tag such as remove_X for a selected row and add_X for an unselected
            // one, where X is the widget's name.
            val testTagPrefix: String = if (selected) "remove" else "add"

            // Only this icon is clickable. It passes the row's widget to onSelected, and the
            // caller decides whether that means add or remove.
            Icon(
                painter = painterResource(if (selected) R.drawable.ic_remove else R.drawable.ic_add),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(24.dp)
                    .align(Alignment.CenterVertically)
                    .clickable { onSelected(item) }
                    .testTagIfEnabled("${testTagPrefix}_${item.name}"),
                tint = if (selected) AppTheme.colors.text.Error else AppTheme.colors.text.Success,
            )
        }

        Spacer(Modifier.width(8.dp))

        if (selected) {
            Icon(
                painter = painterResource(R.drawable.ic_drag_handle),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterVertically)
                    .testTagIfEnabled("drag_handle_${item.name}"),
                tint = AppTheme.colors.text.Secondary,
            )
        } else {
            // Takes the same 20dp as the drag handle so unselected rows keep the same card width
            // as selected ones.
            Spacer(Modifier.size(20.dp))
        }
    }
}

/**
 * Connects the view model to the stateless screen and shows the info dialog on top of it.
 */
@Composable
internal fun WidgetsSettingsRoute(
    modifier: Modifier = Modifier,
    viewModel: MainScreenWidgetsViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onDismissed: () -> Unit,
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // The Unit key starts this collector once for as long as the route stays in composition. It
    // turns each Dismiss event into a call to onDismissed.
    LaunchedEffect(Unit) {
        viewModel.events.collect {
            when (it) {
                WidgetsSettingsEvent.Dismiss -> onDismissed()
            }
        }
    }

    // When changed is true, the system back press is intercepted and calls emitRefreshRequest.
    // When it is false, the handler is disabled and back presses go to other handlers.
    val isOnBackEnabled = viewModel.changed

    BackHandler(enabled = isOnBackEnabled, onBack = viewModel::emitRefreshRequest)

    // The toolbar back button follows the same rule as system back: it requests a refresh once
    // something has changed, and otherwise calls the caller's onBack.
    WidgetsSettingsScreen(
        state = uiState,
        modifier = modifier,
        onBack = if (viewModel.changed) viewModel::emitRefreshRequest else onBack,
        onInfoClick = viewModel::showLoading,
        onRemove = viewModel::hideWidget,
        onAdd = viewModel::showWidget,
        onMove = viewModel::moveWidget,
    )

    // The info button calls showLoading, and the dialog stays up while loading is true. Both
    // dismissing the dialog and pressing its button call resetTransientState.
    if (uiState.loading) {
        AppAlertDialog(
            title = stringResource(R.string.widgets_info_dialog_title),
            message = stringResource(R.string.widgets_info_dialog_message),
            onSubmitClick = viewModel::resetTransientState,
            buttons = {
                PrimaryButton(
                    text = stringResource(R.string.widgets_info_dialog_button),
                    onClick = viewModel::resetTransientState,
                    modifier = Modifier.fillMaxWidth(),
                )
            },
        )
    }
}

/**
 * Holds no state of its own. Every change is reported through the callbacks and shows up only when
 * a new state arrives.
 */
@Composable
fun WidgetsSettingsScreen(
    state: WidgetsState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onInfoClick: () -> Unit,
    onAdd: (MainScreenWidgets) -> Unit,
    onRemove: (MainScreenWidgets) -> Unit,
    onMove: (Int, Int) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.Ocean),
    ) {
        TopNavBar(
            title = { Text(stringResource(R.string.widgets_settings_title)) },
            navigationIcon = { NavBarBackButton(onClick = onBack) },
            actions = {
                IconButton(
                    onClick = onInfoClick,
                    modifier = Modifier
                        .size(44.dp)
                        .testTagIfEnabled("exclamation_mark"),
                ) {
                    Icon(painterResource(R.drawable.ic_exclamation_mark), contentDescription = null)
                }
            },
        )

        val view = LocalView.current
        val listState = rememberLazyListState()
        // The callback fires each time the dragged row moves past another one. For example,
        // dragging the first active widget (list index 2) onto the second (index 3) calls
        // onMove(0, 1), and each move also plays a haptic tick.
        val reorderableState = rememberReorderableLazyListState(listState) { from, to ->
            // The two leading items of the list are not widgets, so list indices are shifted by 2
            onMove(from.index - 2, to.index - 2)
            view.performHapticFeedback(HapticFeedbackConstants.SEGMENT_FREQUENT_TICK)
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = listState,
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 48.dp),
        ) {
            // The headers are keyed by their string resource ids, which are Ints. Widget rows are
            // keyed by their widget type, so the two kinds of key never collide.
            item(key = R.string.active_widgets_header) {
                Text(stringResource(R.string.active_widgets_header))
            }
            item(key = R.string.active_widgets_description) {
                Text(stringResource(R.string.active_widgets_description))
            }
            // Each row is keyed by its widget type, so a widget keeps its identity when it is
            // reordered or moves between lists. ReorderableItem must use the same key for dragging
            // to find the row.
            items(
                state.active,
                key = { it.type },
                contentType = { it::class.java.name },
            ) { item ->
                ReorderableItem(reorderableState, key = item.type) {
                    // Every row in this list calls onRemove when its icon is clicked. Whether it
                    // shows the remove icon and the drag handle depends on the item's own active
                    // flag.
                    WidgetsSettingsItem(
                        modifier = Modifier.draggableHandle(
                            onDragStarted = { view.performHapticFeedback(HapticFeedbackConstants.DRAG_START) },
                            onDragStopped = { view.performHapticFeedback(HapticFeedbackConstants.GESTURE_END) },
                        ),
                        item = item.type,
                        selected = item.active,
                        onSelected = onRemove,
                    )
                }
            }
            item(key = R.string.inactive_widgets_header) {
                Text(stringResource(R.string.inactive_widgets_header))
            }
            // Inactive rows are not wrapped in ReorderableItem, so they cannot be dragged.
            // animateItem animates them as they enter or leave this list.
            items(
                state.inactive,
                key = { it.type },
                contentType = { it::class.java.name },
            ) { item ->
                WidgetsSettingsItem(
                    modifier = Modifier.animateItem(),
                    item = item.type,
                    selected = false,
                    onSelected = onAdd,
                )
            }
        }

    }
}

/**
 * Maps each widget type to its title string resource. Any type without a branch here reaches else
 * and throws IllegalStateException. Because WidgetsSettingsItem calls this during composition,
 * such a widget in either list would crash the screen.
 */
fun widgetTitleRes(feature: MainScreenWidgets): Int = when (feature) {
    MainScreenWidgets.PAY_MOBILE -> R.string.widget_pay_mobile
    MainScreenWidgets.STORIES -> R.string.widget_stories
    MainScreenWidgets.FAVORITE_TRANSFER -> R.string.widget_favorite_transfer
    MainScreenWidgets.NEARBY -> R.string.widget_nearby
    MainScreenWidgets.FAVORITES -> R.string.favorites
    MainScreenWidgets.COMMUNAL -> R.string.communal_widget_title
    MainScreenWidgets.MY_HOME -> R.string.widget_my_home
    MainScreenWidgets.MY_QR_CODE -> R.string.my_qr_code
    MainScreenWidgets.RECENT_PAYS -> R.string.recent_payments
    MainScreenWidgets.FAST_OPERATIONS -> R.string.widget_fast_operations
    MainScreenWidgets.NOTIFY -> R.string.widget_notify
    MainScreenWidgets.ADS -> R.string.widget_ads
    MainScreenWidgets.RAMADAN -> R.string.widget_ramadan
    MainScreenWidgets.CLIPBOARD -> R.string.widget_clipboard
    MainScreenWidgets.MENU_SERVICES -> R.string.widget_menu_services
    MainScreenWidgets.MY_AUTO -> R.string.widget_my_auto
    else -> error("Unknown widget type")
}
