package uz.myid.android.sdk

// The main page's favourite mini apps widget, moved here from MiniAppWidgetKt.kt (whose
// MiniAppWidget the demo's widget draws) so that file builds while this stays out: it runs on the
// out MainViewModel2 and the three-callback MiniAppEventCollector (MiniAppEventCollector.2.kt).

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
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
