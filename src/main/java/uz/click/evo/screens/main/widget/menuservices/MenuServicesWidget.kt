package uz.click.evo.screens.main.widget.menuservices

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uz.click.evo.designsystem.components.menuservices.MenuService
import uz.myid.android.sdk.AppTheme
import uz.myid.android.sdk.ErrorDialog

/**
 * The main page's menu services widget (MENU_SERVICES): the menu's services as tiles; a tap goes
 * to the view model, whose events open the service's link, the anti-fraud dialog or the
 * identification alert. An empty menu shows nothing; a service under maintenance its dialog.
 */
@Composable
fun MenuServicesWidgetRoute(
    modifier: Modifier = Modifier,
    viewModel: MenuServicesWidgetViewModel = hiltViewModel(),
    onOpenDeeplink: (String) -> Unit,
    onAntiFraud: () -> Unit,
    onIdentificationRequired: (String) -> Unit,
) {
    val state by viewModel.menuState.collectAsStateWithLifecycle()

    LaunchedEffect(Unit) {
        viewModel.menuFlow.collect { event ->
            when (event) {
                is UiEvent.OpenItem -> onAntiFraud()
                is UiEvent.ItemAction -> onIdentificationRequired(event.route)
                is UiEvent.Fallback -> onOpenDeeplink(event.url)
            }
        }
    }

    if (state.isEmpty || state.items.isEmpty()) return
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.background.Island)
            .horizontalScroll(rememberScrollState())
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        state.items.forEach { item ->
            MenuService(
                modifier = Modifier.width(80.dp),
                serviceId = item.id,
                title = item.title,
                iconUrl = item.icon,
                maintenance = item.isMaintenance,
                onlineOnly = item.showOnlyOnline,
                identificationBadge = item.identificationRequired && !state.isIdentified,
                subtitle = item.label,
                count = item.notificationCount,
                disabled = false,
                onClick = viewModel::onItemSelected,
            )
        }
    }

    if (state.isLoading) {
        ErrorDialog(
            title = stringResource(R.string.maintenance_message),
            onClicked = viewModel::resetSelection,
        )
    }
}
