/*
 * Hosts the merchant services screen by collecting the view model's state into
 * MerchantServiceContent and turning its callbacks into view model calls or actions, several of
 * which then call onServiceComplete. It also runs the contacts flow, where a permission check or
 * request leads to a contact picker whose phone result goes to the view model, plus a state-driven
 * permission-denied dialog.
 */
package uz.myid.android.sdk

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

/** Route of the merchant services screen, wired to [ServicesViewModel]. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DemoMerchantServiceRoute(
    modifier: Modifier = Modifier,
    viewModel: ServicesViewModel = hiltViewModel(),
    onServiceComplete: () -> Unit,
    onBack: () -> Unit
) {
    // Collected with the lifecycle, so updates pause while the screen is below STARTED and the
    // latest value is read again on return.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val contactsPermission = rememberPermissionState(Manifest.permission.READ_CONTACTS)
    // A null result, as when the picker closes without a choice, leaves the phone unchanged.
    val contactPicker = rememberLauncherForActivityResult(
        ContactPhonePicker(),
    ) { phone -> phone?.let(viewModel::updatePhone) }

    // Once the permission is granted, go straight on to picking a contact
    val contactsPermissionLauncher = rememberLauncherForActivityResult(RequestPermission()) { isGranted ->
        if (isGranted) contactPicker.launch(Unit)
    }

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Back is intercepted only while hasSearchOrCategory() is true; otherwise the press falls
    // through to the next back handler.
    BackHandler(enabled = state.hasSearchOrCategory()) { viewModel.onBack() }

    // Keyed on Unit, so one collector runs for as long as this route stays composed; events other
    // than HideKeyboard are ignored.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            if (event is OfflineMerchantEvent.HideKeyboard) {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        }
    }
    // Fires on every ON_START, including returns from the contact picker or another screen, not
    // only on first composition.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.onAction(ServiceScreenAction.ScreenStarted(false))
    }

    // A missing categoryId is sent as 0 in the count and submit actions; callbacks given empty
    // lambdas do nothing here.
    MerchantServiceContent(
        uiState = state,
        modifier = modifier,
        onSearchTextChange = { query -> viewModel.search(query) },
        onClearSearchClick = { viewModel.clearSearch() },
        onItemCountClick = {
            viewModel.onAction(ServiceScreenAction.SelectionCountChanged(state.categoryId ?: 0, false))
        },
        onBannerClick = { },
        onCategoryClick = { category -> viewModel.onCategoryClick(category) },
        onPaymentDetailsClick = { serviceId, _, _ ->
            viewModel.onAction(ServiceScreenAction.ServiceSelected(serviceId, false))
            onServiceComplete()
        },
        onServiceItemClick = { item ->
            viewModel.onAction(ServiceScreenAction.ServiceSubmitted(state.categoryId ?: 0, item.id, false))
            onServiceComplete()
        },
        onRetryClick = { },
        expenseViewAll = { },
        onRequestPermission = {
            when (contactsPermission.status) {
                is PermissionStatus.Granted -> contactPicker.launch(Unit)
                is PermissionStatus.Denied -> if (contactsPermission.status.shouldShowRationale) {
                    // Denied with a rationale due: the view model is told to show it instead of
                    // asking the system again.
                    viewModel.showPermissionRationale()
                } else {
                    // First request or permanent denial: the system request is launched, and a
                    // grant opens the contact picker through the launcher above.
                    contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                }
            }
        },
        onPhoneNumberChange = { value -> viewModel.onPhoneNumberChange(value) },
        onPhonePaymentClick = onServiceComplete,
        onBackClick = { viewModel.onBack() },
        onQrCodeClick = {
            viewModel.onAction(ServiceScreenAction.ServiceCancelled(false))
            onServiceComplete()
        },
        onBannerSelect = { },
        onClearAmount = {
            viewModel.onAction(
                ServiceScreenAction.NextClicked(
                    state.searchText.isNotEmpty(), state.searchText,
                    state.categoryId,
                    isHandled = false
                )
            )
        },
        onFrequentServiceClick = { }
    )
    // Confirming calls onBack before hiding the dialog, so the user leaves the screen; dismissing
    // only hides it.
    if (state.isPermissionDeniedDialogVisible) {
        AppAlertWithCommonButton(
            title = stringResource(R.string.permission_denied_title),
            onDismiss = {
                viewModel.hidePermissionDeniedDialog()
            },
            confirmButtonText = stringResource(R.string.permission_denied_button),
            dismissButtonText = "",
            text = stringResource(R.string.permission_denied_message),
            onConfirmClick = {
                onBack()
                viewModel.hidePermissionDeniedDialog()
            }
        )
    }
}
