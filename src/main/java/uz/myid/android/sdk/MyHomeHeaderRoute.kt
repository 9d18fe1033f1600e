package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * The part of the home screen (MyHomeRoute/MyHomeScreen of MyHomeScreenKt, out of the build) that
 * closes: HomeViewModel's state and commands, the screen's top bar with the selected home's name
 * and address and the back button, as MyHomeScreen draws it, and the home's payments list. The
 * pager, the chart, services and ads stand on pieces not in the build (see the README); of the
 * commands, back, deep links and a tapped account (its payment details) have their destinations
 * registered.
 */
@Composable
fun MyHomeHeaderRoute(
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
    onBulkPayment: (accountIds: List<Long>) -> Unit,
    onDeepLink: (String) -> Unit,
    onPaymentDetails: (homeTitle: String, homeId: Long, accountId: Long) -> Unit,
    onOpenAccess: (homeId: Long, homeName: String, isOwner: Boolean) -> Unit,
    onOpenHelp: () -> Unit,
    onOpenServices: () -> Unit = {},
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    LifecycleEventEffect(Lifecycle.Event.ON_STOP) { viewModel.exportQuery() }

    LaunchedEffect(Unit) {
        viewModel.events.onEach { command ->
            when (command) {
                is NavCommand.OpenDeepLink -> onDeepLink.invoke(command.url)
                // The selection's pay opens the chosen accounts' bulk payment.
                is NavCommand.OpenBulkPayment -> onBulkPayment.invoke(command.ids)
                NavCommand.NavigateBack -> onNavigateBack.invoke()
                // A tapped account opens its payment (MyHomeRoute's onPaymentDetails).
                is NavCommand.OpenAccountDetails -> onPaymentDetails.invoke(command.homeTitle, command.homeId, command.accountId)
                // The management button opens the home's access (the graph's navigateToMyHomeAccess).
                is NavCommand.OpenHomeAccess -> onOpenAccess.invoke(command.homeId, command.homeName, command.isOwner)
                // Help and support open the home's help (the decompiled graph's navigateToHomeHelp).
                NavCommand.OpenHelp, NavCommand.OpenSupport -> onOpenHelp.invoke()
                // The home's services (MyHomeRoute's onServices: the root's services tab).
                is NavCommand.OpenServices -> onOpenServices.invoke()
                else -> Unit
            }
        }.collect()
    }

    Column(modifier = modifier.fillMaxSize()) {
        TopNavBar(
            title = {
                Text(
                    text = uiState.selectedHome?.name.orEmpty(),
                    modifier = Modifier.testTag("myhome_title"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            subtitle = if (!uiState.selectedHome?.address.isNullOrEmpty()) {
                {
                    Text(
                        text = uiState.selectedHome?.address.orEmpty(),
                        modifier = Modifier.testTag("myhome_subtitle"),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            } else {
                null
            },
            navigationIcon = {
                IconButton(
                    onClick = viewModel::onBackPressed,
                    modifier = Modifier.testTag("back_btn")
                ) {
                    Icon(
                        painter = painterResource(IconRes.back),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                }
            },
            // The home's management (access and its users), as the view model offers it.
            actions = {
                IconButton(onClick = viewModel::openManagement, modifier = Modifier.testTag("manage_btn")) {
                    Icon(
                        painter = painterResource(R.drawable.ic_user_2),
                        contentDescription = stringResource(R.string.my_home_access_manage),
                        modifier = Modifier.size(24.dp),
                    )
                }
            },
        )
        // The payments list (AccountSectionContainer, the view model's own AccountAction items);
        // the view model keeps no identification state, so the verify link stays hidden (chosen).
        Spacer(modifier = Modifier.height(16.dp))
        AccountSectionContainer(
            items = uiState.accountItems,
            onAddAccount = viewModel::openPayment,
            onBulkPayment = viewModel::enterSelectionMode,
            onSelectAccount = viewModel::openAccountDetails,
            onSelectTab = viewModel::selectTab,
            onVerifyIdentity = viewModel::openSettings,
            isIdentityVerified = true,
        )
        // The bulk payment's selection (the payments list's bulk row enters it).
        if (uiState.accountsFilter.isActive) {
            MyHomeAccountSelection(
                selection = uiState.accountsFilter,
                onAccountToggle = viewModel::toggleAccountFilter,
                onSelectAll = viewModel::selectAllAccounts,
                onConfirm = viewModel::payForSelectedAccounts,
                onDismiss = viewModel::clearSelection,
            )
        }
    }
}
