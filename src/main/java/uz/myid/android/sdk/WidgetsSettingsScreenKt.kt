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

        Row(
            modifier = Modifier
                .weight(1f)
                .clip(AppTheme.shapes.medium)
                .background(AppTheme.colors.background.secondary)
                .padding(horizontal = 4.dp, vertical = 8.dp),
        ) {
            Text(
                text = stringResource(widgetTitleRes(item)),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
                    .align(Alignment.CenterVertically)
                    .testTagIfEnabled("title"),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body,
            )

            // The tag names the action a tap would perform, for example "remove_STORIES" on a
            // selected row.
            val testTagPrefix: String = if (selected) "remove" else "add"

            Icon(
                painter = painterResource(if (selected) SdkDrawableIds.icRemove else SdkDrawableIds.icAdd),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(24.dp)
                    .align(Alignment.CenterVertically)
                    .safeClickable { onSelected(item) }
                    .testTagIfEnabled("${testTagPrefix}_${item.name}"),
                tint = if (selected) AppTheme.colors.status.negative else AppTheme.colors.status.positive,
            )
        }

        Spacer(Modifier.width(8.dp))

        // The spacer matches the drag icon's 20dp, so titles line up in rows with and without a
        // handle.
        if (selected) {
            Icon(
                painter = painterResource(SdkDrawableIds.icDragHandle),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterVertically)
                    .testTagIfEnabled("drag_handle_${item.name}"),
                tint = AppTheme.colors.icon.secondary,
            )
        } else {
            Spacer(Modifier.size(20.dp))
        }
    }
}

@Composable
fun WidgetsSettingsRoute(
    modifier: Modifier = Modifier,
    viewModel: MainScreenWidgetsViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onDismissed: () -> Unit,
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, this collects events once for as long as the route stays in composition. It
    // does not restart on recomposition.
    LaunchedEffect(Unit) {
        viewModel.events.collect {
            when (it) {
                WidgetsSettingsEvent.Dismiss -> onDismissed()
            }
        }
    }

    // Back is intercepted only after the widget set has changed. Otherwise system back falls
    // through to the default handling.
    val isOnBackEnabled = viewModel.isChanged()

    BackHandler(enabled = isOnBackEnabled, onBack = viewModel::openMainScreen)

    WidgetsSettingsScreen(
        state = uiState,
        modifier = modifier,
        onBack = if (viewModel.isChanged()) viewModel::openMainScreen else onBack,
        onInfoClick = viewModel::showWidgetInfoDialog,
        onRemove = viewModel::removeActiveWidget,
        onAdd = viewModel::addActiveWidget,
        onMove = viewModel::moveWidget,
    )

    if (uiState.isInfoDialogShown) {
        AppAlertDialogWithText(
            title = stringResource(SdkResourceIds.widgetsInfoDialogTitle),
            message = stringResource(SdkResourceIds.widgetsInfoDialogMessage),
            onDismiss = viewModel::dismissWidgetInfoDialog,
            confirmContent = {
                PrimaryButton(
                    text = stringResource(SdkResourceIds.widgetsInfoDialogButton),
                    onClick = viewModel::dismissWidgetInfoDialog,
                    modifier = Modifier.fillMaxWidth(),
                )
            },
            icon = { Icon(painterResource(SdkDrawableIds.icExclamationMark), contentDescription = null) },
        )
    }
}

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
            .background(AppTheme.colors.background.primary),
    ) {
        TopNavBar(
            title = { Text(stringResource(SdkResourceIds.widgetsSettingsTitle)) },
            navigationIcon = { TopNavBarBackButton(onClick = onBack) },
            actions = {
                IconButton(
                    onClick = onInfoClick,
                    modifier = Modifier
                        .size(44.dp)
                        .testTagIfEnabled("exclamation_mark"),
                ) {
                    Icon(painterResource(SdkDrawableIds.icExclamationMark), contentDescription = null)
                }
            },
        )

        val view = LocalView.current
        val listState = rememberLazyListState()
        // Only the active items are wrapped in ReorderableItem, so only they can be dragged.
        // Dragging the first widget (list index 2) onto the second (index 3) calls onMove(0, 1),
        // which matches positions in state.active.
        val reorderableState = rememberReorderableLazyListState(listState) { from, to ->
            // The two leading items of the list are not widgets, so list indices are shifted by 2
            onMove(from.index - 2, to.index - 2)
            // One tick fires for every swap during a drag, so a long drag gives a run of ticks.
            view.performHapticFeedback(HapticFeedbackConstants.SEGMENT_FREQUENT_TICK)
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = listState,
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 48.dp),
        ) {
            item(key = SdkResourceIds.activeWidgetsHeader) {
                Text(stringResource(SdkResourceIds.activeWidgetsHeader))
            }
            item(key = SdkResourceIds.activeWidgetsDescription) {
                Text(stringResource(SdkResourceIds.activeWidgetsDescription))
            }
            // Keys are the widget type, so a type must not appear twice in active or inactive,
            // because LazyColumn keys must be unique. The ReorderableItem key has to equal this
            // item key, or the drag cannot find its item.
            items(
                state.active,
                key = { it.type },
                contentType = { it::class.java.name },
            ) { item ->
                ReorderableItem(reorderableState, key = item.type) {
                    WidgetsSettingsItem(
                        modifier = Modifier.draggableHandle(
                            onDragStarted = { view.performHapticFeedback(HapticFeedbackConstants.DRAG_START) },
                            onDragStopped = { view.performHapticFeedback(HapticFeedbackConstants.GESTURE_END) },
                        ),
                        item = item.type,
                        selected = item.isSelected,
                        onSelected = onRemove,
                    )
                }
            }
            item(key = SdkResourceIds.inactiveWidgetsHeader) {
                Text(stringResource(SdkResourceIds.inactiveWidgetsHeader))
            }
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
 * Every type shown in the list must map to a title here. Any other value throws
 * IllegalStateException while the row composes.
 */
fun widgetTitleRes(feature: MainScreenWidgets): Int = when (feature) {
    MainScreenWidgets.PAY_MOBILE -> SdkResourceIds.widgetPayMobile
    MainScreenWidgets.STORIES -> SdkResourceIds.widgetStories
    MainScreenWidgets.FAVORITE_TRANSFER -> SdkResourceIds.widgetFavoriteTransfer
    MainScreenWidgets.NEARBY -> SdkResourceIds.widgetNearby
    MainScreenWidgets.FAVORITES -> SdkResourceIds.widgetFavorites
    MainScreenWidgets.COMMUNAL -> SdkResourceIds.widgetCommunal
    MainScreenWidgets.MY_HOME -> SdkResourceIds.widgetMyHome
    MainScreenWidgets.MY_QR_CODE -> SdkResourceIds.widgetMyQrCode
    MainScreenWidgets.RECENT_PAYS -> SdkResourceIds.widgetRecentPays
    else -> error("Unknown widget type")
}
