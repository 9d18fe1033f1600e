/*
 * Connects ServiceListViewModel to the merchant service screen. State is collected with lifecycle
 * awareness and passed to MerchantServiceContent, whose UI callbacks call into the view model.
 * One-shot events are collected once in a LaunchedEffect through OfflineEventCollector and passed
 * to the host callbacks. Picking a contact goes through a READ_CONTACTS permission check first.
 * Four state flags each show a dialog while they are true.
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun OfflineMerchantServiceRoute(
    modifier: Modifier = Modifier,
    viewModel: ServiceListViewModel = hiltViewModel(),
    onMessage: (String) -> Unit,
    onCount: (Int) -> Unit,
    onPair: (Int, String) -> Unit,
    onDialog: (String) -> Unit,
    onConfirm: () -> Unit,
    onPermissionConfirm: () -> Unit,
    onBack: () -> Unit,
    backEnabled: Boolean,
) {
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
    val permissionState = rememberPermissionState(Manifest.permission.READ_CONTACTS)
    // A null result from the picker is dropped; a phone number is passed to updatePhone.
    val contactPickerLauncher = rememberLauncherForActivityResult(
        ContactPhonePicker(),
        { phone -> phone?.let(viewModel::updatePhone) }
    )

    // The picker opens only when the permission is granted; a denial does nothing here.
    val permissionLauncher = rememberLauncherForActivityResult(
        RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) contactPickerLauncher.launch(Unit)
        }
    )
    // Both values are read during composition because the LaunchedEffect block below cannot read
    // composition locals. keyboardController may be null.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Back is intercepted only while both backEnabled and canHandleBack() are true.
    // canHandleBack() is re-checked only on recomposition; otherwise back goes to the next
    // handler.
    BackHandler(enabled = backEnabled && viewModel.canHandleBack(), onBack = viewModel::onBack)
    // The lambdas read uiState from the latest recomposition, and a null categoryId is sent as 0.
    // A service click sends CategorySelected before handleServiceClick. onBackClick chooses the
    // view model's back when backEnabled is true and the host's otherwise.
    MerchantServiceContent(
        uiState = uiState,
        modifier = modifier,
        onSearchTextChange = viewModel::search,
        onClearSearchClick = viewModel::clearSearch,
        onItemCountClick = {
            viewModel.sendEvent(
                UiEvent.ItemCountSelected(
                    categoryId = uiState.categoryId ?: 0
                )
            )
        },
        onBannerClick = { },
        onCategoryClick = viewModel::onCategoryClick,
        onPaymentDetailsClick = { _, _, _ -> },
        onServiceItemClick = {
            viewModel.sendEvent(
                UiEvent.CategorySelected(
                    categoryId = uiState.categoryId ?: 0,
                    serviceId = it.id
                )
            )
            viewModel.handleServiceClick(it)
        },
        onRetryClick = { },
        expenseViewAll = { },
        onRequestPermission = {
            when (permissionState.status) {
                is PermissionStatus.Granted -> {
                    contactPickerLauncher.launch(Unit)
                }
                is PermissionStatus.Denied -> {
                    // When the user has denied the permission before, the view model's rationale
                    // is shown instead of the system prompt.
                    if (permissionState.status.shouldShowRationale) {
                        viewModel.showPermissionRationale()
                    } else {
                        // On the first request, or when the system no longer shows the prompt,
                        // this request runs. In the second case the result may come back false
                        // without any prompt being shown, and nothing follows.
                        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                    }
                }
            }
        },
        onPhoneNumberChange = viewModel::onPhoneNumberChange,
        onPhonePaymentClick = viewModel::copyClipboardValue,
        onBackClick = if (backEnabled) viewModel::onBack else onBack,
        onQrCodeClick = viewModel::showLoadingState,
        onBannerSelect = { _: MerchantBanner -> },
        onClearAmount = {
            viewModel.sendEvent(
                UiEvent.InputCleared(
                    uiState.inputText.isNotEmpty(),
                    uiState.inputText,
                    uiState.categoryId
                )
            )
        },
        onFrequentServiceClick = {},
    )

    // The Unit key starts collection once per entry into composition and cancels it on exit. The
    // collector keeps the focus manager, keyboard controller and callbacks captured at that first
    // composition.
    LaunchedEffect(key1 = Unit) {
        viewModel.eventFlow.collect(
            OfflineEventCollector(
                focusManager = focusManager,
                keyboardController = keyboardController,
                onMessage = onMessage,
                onDialog = onDialog,
                onCount = onCount,
                onPair = onPair
            )
        )
    }

    // Confirming clears the maintenance flag, which removes the dialog on the next state emission.
    if (uiState.isMaintenanceDialogVisible) {
        AlertWarningDialog(
            title = stringResource(id = R.string.maintenance_title),
            okText = stringResource(R.string.okButton),
            onConfirm = {
                viewModel.setMaintenanceDialogVisible(false)
            },
        )
    }

    // The dialog remains while isNotAvailableAtOfflineDialogVisible stays true. Confirming calls
    // setLoading2(false).
    if (uiState.isNotAvailableAtOfflineDialogVisible) {
        AlertWarningDialog(
            title = stringResource(id = R.string.not_available_offline_title),
            okText = stringResource(R.string.okButton),
            onConfirm = {
                viewModel.setLoading2(false)
            },
        )
    }

    // Both buttons call setQrVisible(false); confirm first runs the host's onConfirm.
    if (uiState.isShouldUpdateDialogVisible) {
        AppAlertWithCommonButton(
            title = stringResource(id = R.string.should_update_title),
            onDismiss = { viewModel.setQrVisible(false) },
            onConfirmClick = {
                onConfirm()
                viewModel.setQrVisible(false)
            },
            alertType = AlertType.WARNING,
            confirmButtonText = stringResource(R.string.update_button),
            dismissButtonText = stringResource(R.string.laterButton),
        )
    }

    // Both buttons hide the dialog; confirm first runs onPermissionConfirm.
    if (uiState.isPermissionDeniedDialogVisible) {
        AppAlertWithCommonButton(
            title = stringResource(id = R.string.permission_denied_title),
            onDismiss = viewModel::hidePermissionDeniedDialog,
            onConfirmClick = {
                onPermissionConfirm()
                viewModel.hidePermissionDeniedDialog()
            },
            confirmButtonText = stringResource(R.string.confirm_button_text),
            dismissButtonText = stringResource(R.string.dismiss_button_text),
        )
    }
}
