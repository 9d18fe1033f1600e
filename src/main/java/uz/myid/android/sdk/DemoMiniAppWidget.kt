/*
 * Composable that draws a mini app widget from FavoritesViewModel state and sends item clicks to
 * the view model. It passes the view model's one-shot events to the caller's callbacks through
 * MiniAppEventCollector. A warning dialog is shown while the state's maintenance flag is set, and
 * confirming it clears the flag through the view model.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun DemoMiniAppWidget(
    modifier: Modifier = Modifier,
    viewModel: FavoritesViewModel = hiltViewModel(),
    onDismiss: () -> Unit,
    onMaintenance: () -> Unit,
    onMiniAppClick: (String) -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so collection starts once when the widget enters composition and stops when
    // it leaves. The collector keeps the callbacks captured in that first composition.
    LaunchedEffect(Unit) {
        viewModel.uiEventFlow.collect(
            MiniAppEventCollector(onMiniAppClick = onMiniAppClick, onMaintenance = onMaintenance)
        )
    }

    MiniAppWidget(
        modifier = modifier,
        state = uiState,
        onSeeAllClick = {
            viewModel.onDismiss()
            onDismiss.invoke()
        },
        onAddClick = {/*no ops*/ },
        onItemClick = viewModel::onMiniAppClick
    )

    if (uiState.showMaintenanceDialog) {
        AlertWarningDialog(
            title = stringResource(id = R.string.profile_settings_notification_switch_on_error),
            okText = stringResource(R.string.okButton),
            onConfirm = viewModel::hideMaintenanceDialog
        )
    }
}
