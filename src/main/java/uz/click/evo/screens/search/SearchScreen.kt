package uz.click.evo.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uz.click.evo.data.local.entity.TransferChat
import uz.myid.android.sdk.AppTextButton
import uz.myid.android.sdk.BuildingItem
import uz.myid.android.sdk.ErrorDialog
import uz.myid.android.sdk.IndoorPayData
import uz.myid.android.sdk.MerchantServiceItemUiState
import uz.myid.android.sdk.NavBarBackButton
import uz.myid.android.sdk.PayData
import uz.myid.android.sdk.R
import uz.myid.android.sdk.SearchEvent2
import uz.myid.android.sdk.SearchHintUiState
import uz.myid.android.sdk.SearchUiState
import uz.myid.android.sdk.SearchViewModel
import uz.myid.android.sdk.ServiceListItem
import uz.myid.android.sdk.TopNavBar
import uz.myid.android.sdk.TransferChatUiState
import uz.myid.android.sdk.getAppColor
import uz.myid.android.sdk.primary
import uz.myid.android.sdk.secondary
import uz.myid.android.sdk.surface

/**
 * The main page's search (SearchNavRoute). Its composables stand only as their ComposableSingletons
 * (SearchScreenComposables2.java: the "title"-tagged title and the field's label, both
 * R.string.searchText, and previews); the rest is written from SearchViewModel and its state: the
 * recent queries and default list under three letters, else the found transfers, mini apps,
 * services and places by section.
 */
@Composable
fun SearchRoute(
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel = hiltViewModel(),
    onOpenDeepLink: (String) -> Unit,
    onOpenIndoorPayment: (IndoorPayData) -> Unit,
    onOpenPayment: (PayData) -> Unit,
    onOpenQrService: (Long) -> Unit,
    onOpenTransferBetween: () -> Unit,
    onOpenTransferMessage: (TransferChat, String?, String) -> Unit,
    onShowFraudAlert: () -> Unit,
    onShowIdentificationAlert: (String) -> Unit,
    onUpdate: () -> Unit,
    onBackClick: () -> Unit,
) {
    val state by viewModel.screenState.collectAsStateWithLifecycle()

    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is SearchEvent2.OpenDeepLink -> onOpenDeepLink(event.url)
                is SearchEvent2.OpenIndoorPayment -> onOpenIndoorPayment(event.data)
                is SearchEvent2.OpenPayment -> onOpenPayment(event.data)
                is SearchEvent2.OpenQrService -> onOpenQrService(event.serviceId)
                SearchEvent2.OpenTransferBetween -> onOpenTransferBetween()
                is SearchEvent2.OpenTransferMessage -> onOpenTransferMessage(event.chat, event.cardNumber, event.searchText)
                SearchEvent2.ShowFraudAlert -> onShowFraudAlert()
                is SearchEvent2.ShowIdentificationAlert -> onShowIdentificationAlert(event.title)
            }
        }
    }

    SearchScreen(
        state = state,
        modifier = modifier,
        onQueryChanged = viewModel::onQueryChanged,
        onBackClick = onBackClick,
        onHintClick = viewModel::selectHint,
        onHintRemove = viewModel::saveRecentHint,
        onMerchantClick = viewModel::onMerchantClicked,
        onIndoorClick = viewModel::onIndoorServiceClicked,
        onMiniAppClick = viewModel::onMiniAppClicked,
        onTransferChatClick = viewModel::onTransferChatClicked,
        onClearClick = viewModel::clearSearchText,
        onQrScanClick = viewModel::onQrScanClicked,
    )

    if (state.isMaintenanceDialogVisible) {
        ErrorDialog(stringResource(R.string.maintenance_message)) { viewModel.setMaintenanceVisible(false) }
    }
    if (state.isShouldUpdateDialogVisible) {
        ErrorDialog(stringResource(R.string.updateAppMessage)) {
            viewModel.setLoginVisible(false)
            onUpdate()
        }
    }
    if (state.isServiceNotHaveFormDialogVisible) {
        ErrorDialog(stringResource(R.string.ms_service_unavailable)) { viewModel.setAlertVisible(false) }
    }
}

@Composable
fun SearchScreen(
    state: SearchUiState,
    modifier: Modifier = Modifier,
    onQueryChanged: (String) -> Unit,
    onBackClick: () -> Unit,
    onHintClick: (SearchHintUiState) -> Unit,
    onHintRemove: (SearchHintUiState) -> Unit,
    onMerchantClick: (MerchantServiceItemUiState) -> Unit,
    onIndoorClick: (BuildingItem) -> Unit,
    onMiniAppClick: (String) -> Unit,
    onTransferChatClick: (TransferChatUiState) -> Unit,
    onClearClick: () -> Unit,
    onQrScanClick: () -> Unit,
) {
    Column(modifier.fillMaxSize().background(getAppColor().background.primary)) {
        TopNavBar(
            title = { Text(stringResource(R.string.searchText), Modifier.testTag("title")) },
            navigationIcon = { NavBarBackButton(onClick = onBackClick) },
        )
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            OutlinedTextField(
                value = state.searchText,
                onValueChange = onQueryChanged,
                modifier = Modifier.weight(1f).testTag("search_field"),
                label = {
                    Text(stringResource(R.string.searchText), color = getAppColor().text.primary, style = MaterialTheme.typography.bodyMedium)
                },
                singleLine = true,
            )
            if (state.hasSearchText) {
                AppTextButton(stringResource(R.string.cancel), onClearClick)
            } else {
                AppTextButton("QR", onQrScanClick)
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            if (state.showDefaultServices || state.isLoading) {
                items(3) {
                    Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).height(48.dp)
                        .background(getAppColor().background.surface))
                }
            } else if (state.isNoResults) {
                item {
                    Text(stringResource(R.string.search_nothing_found), Modifier.padding(16.dp), color = getAppColor().text.secondary)
                }
            }
            items(state.visibleServices) { item ->
                when (item) {
                    is ServiceListItem.SectionHeaderItem -> Text(
                        item.category.name,
                        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = getAppColor().text.secondary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    is ServiceListItem.Service -> Row(Modifier.fillMaxWidth().clickable { onHintClick(item.hint) }.padding(16.dp)) {
                        Text(item.hint.text, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                        Text("×", Modifier.clickable { onHintRemove(item.hint) })
                    }
                    is ServiceListItem.TransferChatItem -> SearchRow(item.chat.fullName, item.chat.participantText) {
                        onTransferChatClick(item.chat)
                    }
                    is ServiceListItem.MiniAppItem -> SearchRow(item.miniApp.titleOneLine, item.miniApp.description) {
                        onMiniAppClick(item.miniApp.id)
                    }
                    is ServiceListItem.MerchantServiceItem -> SearchRow(item.service.name, null) { onMerchantClick(item.service) }
                    is ServiceListItem.IndoorServiceItem -> SearchRow(item.building.name, item.building.address) {
                        onIndoorClick(item.building)
                    }
                }
            }
        }
    }
}

@Composable
private fun SearchRow(title: String, subtitle: String?, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(title, style = MaterialTheme.typography.bodyLarge)
        if (!subtitle.isNullOrEmpty()) {
            Text(subtitle, color = getAppColor().text.secondary, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
