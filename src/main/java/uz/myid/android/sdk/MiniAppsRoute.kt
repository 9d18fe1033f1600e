package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The mini-app list of the services tab: the mini-apps [viewModel] holds; a tap goes to
 * [MenuServiceViewModel.onMenuClick], whose events reach the fragment's callbacks. [onOpenShop] and
 * [onCheckout] are taken for the fragment's shop and checkout actions; nothing in the list raises
 * them.
 */
@Composable
fun MiniAppsRoute(
    viewModel: MenuServiceViewModel,
    onOpenShop: () -> Unit,
    onCheckout: () -> Unit,
    onLinkAction: (String) -> Unit,
    onInitAntiFraudDialog: () -> Unit,
    onClickActionX: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.menuState.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.collect { event ->
            when (event) {
                is MenuServiceEvent.OpenDeeplink -> onLinkAction(event.deeplink)
                is MenuServiceEvent.AntiFraudCheck -> onInitAntiFraudDialog()
                is MenuServiceEvent.IdentificationRequired -> onClickActionX(event.message)
                is MenuServiceEvent.ClearFilter -> Unit
            }
        }
    }
    val miniApps = state.items.filterIsInstance<MiniAppItemUiState>()
    LazyColumn(modifier = modifier) {
        items(miniApps, key = { it.key }) { item ->
            Text(
                text = item.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.onMenuClick(item) }
                    .padding(16.dp),
            )
        }
    }
}
