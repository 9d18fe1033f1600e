package uz.myid.android.sdk

import uz.click.evo.data.local.dto.menu.MenuService

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun MainMiniAppWidget(
    modifier: Modifier = Modifier,
    viewModel: MainViewModel2 = hiltViewModel(),
    onRefresh: () -> Unit,
    onAddClick: () -> Unit,
    onError: (String) -> Unit,
    onLoading: () -> Unit,
    onMessage: (String) -> Unit,
) {
    // Forward one-off view model events to the caller's callbacks
    LaunchedEffect(Unit) {
        // The collector keeps the callbacks from the first composition; because the effect is
        // keyed on Unit, it is not restarted when the caller passes new lambdas. Collection stops
        // when the widget leaves composition.
        viewModel.eventFlow.collect(MiniAppEventCollector(onError, onLoading, onMessage))
    }
    // Collection pauses while the lifecycle is below STARTED.
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // See all shows progress through the view model before handing the refresh to the caller.
    MiniAppWidget(
        modifier = modifier,
        state = state,
        onSeeAllClick = {
            viewModel.showProgress()
            onRefresh()
        },
        onAddClick = onAddClick,
        onItemClick = viewModel::onMiniAppClick
    )
    // The dialog stays up while the flag is set; dismissing it calls hideMaintenanceDialog.
    if (state.showMaintenanceDialog) {
        AlertWarningDialog(
            title = stringResource(SdkResourceIds.maintenanceTitle),
            onDismissRequest = viewModel::hideMaintenanceDialog
        )
    }
}

@Composable
fun MiniAppWidget(
    modifier: Modifier = Modifier,
    state: MiniAppWidgetUiState,
    onSeeAllClick: () -> Unit,
    onAddClick: () -> Unit,
    onItemClick: (String) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Weight 1 makes the title take the remaining width, keeping the see-all link at the
            // row's end.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .testId("title"),
                text = stringResource(SdkResourceIds.miniAppsTitle),
                color = appColor.text.primary,
                style = appTypo.title,
            )

            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .appClickable(onClick = onSeeAllClick)
                    .testId("see_all_mini_apps"),
                text = stringResource(SdkResourceIds.seeAll),
                color = appColor.text.accent,
                style = appTypo.caption,
            )
        }
        if (state.showEmpty) {
            MiniAppsWidgetEmpty(onClick = onAddClick)
        } else {
            // Columns are adaptive: as many as fit at an 80dp minimum width, so the column count
            // follows the available width.
            VerticalGrid(
                modifier = Modifier.fillMaxWidth(),
                columns = GridCells.Adaptive(80.dp),
                spacing = 16.dp,
                contentPadding = PaddingValues(top = 20.dp, bottom = 32.dp),
            ) {
                // A single content type lets every cell reuse any other cell's composition; with
                // no key, items are tracked by position.
                items(
                    items = state.miniApps,
                    contentType = { 1 }
                ) {
                    // Labels appear only when enabledLabel is set; an item is dimmed only if it is
                    // not auth-free and showWithAlphaEnabled is on.
                    MenuService(
                        name = it.id,
                        titleMenuId = it.title,
                        iconId = it.icon,
                        showLockIcon = it.isMaintenance,
                        isNew = false,
                        isPinned = false,
                        pinnedNumber = if (state.enabledLabel) it.label else null,
                        pinnedBackground = it.labelBackground,
                        updatedFieldCount = it.notificationCount,
                        withAlpha = !it.isAuthFree && state.showWithAlphaEnabled,
                        onMenuClick = onItemClick
                    )
                }
            }
        }
    }
}

@Composable
fun MiniAppsWidgetEmpty(
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp)
            .appClickable(onClick = onClick)
    ) {
        Icon(
            modifier = Modifier.size(60.dp),
            painter = painterResource(SdkDrawableIds.emptyMiniApps),
            contentDescription = null,
            tint = appColor.icon.accent,
        )
        Spacer(modifier = Modifier.width(22.dp))

        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(end = 20.dp),
        ) {
            Text(
                text = stringResource(SdkResourceIds.emptyTitle),
                color = appColor.text.primary,
                style = appTypo.body,
            )
            Text(
                text = stringResource(SdkResourceIds.emptyMessage),
                color = appColor.text.secondary,
                style = appTypo.caption,
            )
        }
    }
}
