/*
 * Composes the transfer-history screen by wiring SearchTransferScreenViewModel to its launchers,
 * dialogs and navigation callbacks. External screens, the image picker, NFC settings and contact
 * permissions are registered up front. Their results flow back through the small internal helper
 * functions, which translate them into view model calls. One-off events from eventsFlow go through
 * EffectCollector to those launchers and callbacks, while stateFlow drives which dialog is shown,
 * the back handler, the main screen and whether the NFC reader is active.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun TransferHistoryRoute(
    modifier: Modifier = Modifier,
    viewModel: SearchTransferScreenViewModel = hiltViewModel(),
    onSearchChat: (TransferMessageData) -> Unit,
    onOpenTransferDetail: (Long?) -> Unit,
    onOpenAppSettings: () -> Unit,
    onActivateWallet: (Long) -> Unit,
    onOpenAuthorization: () -> Unit,
    onShareTransferReceipt: (TransferCardData) -> Unit,
    onShowTransferResult: (TransferVisaCardData) -> Unit,
    onOpenTransferDetails: (ReportTarget) -> Unit,
    onOpenChatDetails: (String) -> Unit,
    onOpenRadar: () -> Unit,
    onOpenIdentificationStatus: () -> Unit,
    onShareApp: () -> Unit,
    onOpenHistoryList: () -> Unit,
    onOpenHistoryDetails: () -> Unit,
    onOpenPremium: () -> Unit,
    onOpenSupport: () -> Unit,
) {
    val launcherRegistry = LocalExternalScreenRegistry.current
    // remember keeps one registration per composition entry; the result lambda captures the
    // viewModel of the first composition.
    val cardScannerLauncher: CardScannerLauncher = remember {
        launcherRegistry.register(ExternalScreen.CardScanner) { result -> onCardNumberResult(viewModel, result) }
    }
    val identificationLauncher: IdentificationLauncher = remember {
        launcherRegistry.register(ExternalScreen.Identification) { result -> onIdentificationResult(viewModel, result) }
    }
    // The result lambda ignores the result code and always asks the view model to re-check NFC.
    val nfcSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onNfcSettingsResult(viewModel, result) }
    // Two permission launchers exist so that the automatic request and a user-triggered request
    // reach the view model differently (see the helpers at the end).
    val initialContactPermissionLauncher = rememberPermissionLauncher { result ->
        onInitialContactPermissionResult(viewModel, result)
    }
    val contactPermissionLauncher = rememberPermissionLauncher { result ->
        onContactPermissionRequestResult(viewModel, result)
    }
    // Ask for contact access as soon as the screen is shown.
    LaunchedEffect(Unit) {
        initialContactPermissionLauncher(
            listOf("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS")
        )
    }
    val imagePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> onPickedUri(viewModel, uri) }
    // Refreshes every time the screen reaches ON_START, including after returning from any
    // launched activity.
    LifecycleEventEffect(Lifecycle.Event.ON_START) { onStartRefresh(viewModel) }
    // Collection pauses while the lifecycle is below STARTED.
    val uiState = viewModel.stateFlow.collectAsStateWithLifecycle()
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so the collector is built once with the launchers and callbacks from the
    // first composition and keeps using those even if the parameters change later.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collect(
            EffectCollector(
                onSearchChat,
                onOpenTransferDetail,
                onActivateWallet,
                onShareApp,
                identificationLauncher,
                onShareTransferReceipt,
                onShowTransferResult,
                onOpenTransferDetails,
                cardScannerLauncher,
                imagePickerLauncher,
                contactPermissionLauncher,
                onOpenRadar,
                onOpenAuthorization,
                onOpenPremium,
                onOpenHistoryList,
                onOpenHistoryDetails,
                nfcSettingsLauncher,
                focusRequester,
                onOpenSupport
            )
        )
    }

    // Only one dialog or sheet is shown at a time, chosen by the current dialog value; None
    // renders nothing.
    when (val dialog = unwrapState(uiState).dialog) {
        is TransferHistoryDialog.DeleteChat -> ConfirmationDialog(
            title = stringResource(R.string.delete_chat_title),
            onDismiss = viewModel::dismissDialog,
            onConfirm = viewModel::resumeCountdown,
            isLoading = dialog.isLoading,
            confirmButtonStyle = DialogButtonStyle.NEGATIVE,
            confirmText = stringResource(R.string.delete_chat_confirm),
            dismissText = stringResource(R.string.delete_chat_cancel)
        )

        is TransferHistoryDialog.EditChat -> EditChatNameDialog(
            name = dialog.name,
            onDismiss = viewModel::dismissDialog,
            onConfirm = viewModel::resendCode,
            isLoading = dialog.isLoading
        )

        TransferHistoryDialog.None -> Unit

        // The sheet sends its choices back into the view model as screen actions.
        TransferHistoryDialog.CardScanMethod -> CardScanMethodSheet(
            onAction = viewModel::onScreenAction
        )

        TransferHistoryDialog.CardNumberInput -> CardNumberInputSheet(
            onCardSelected = { card -> onSearchCardSelected(viewModel, card) },
            onCardEntered = { card -> onSearchCardEntered(viewModel, card) },
            onDismiss = viewModel::dismissDialog
        )

        // While this dialog is selected, the NfcCardReader at the end of this function is also
        // enabled.
        TransferHistoryDialog.NfcScan -> NfcScanSheet(
            onDismiss = viewModel::dismissDialog
        )

        is TransferHistoryDialog.CardPhoto -> CardPhotoSheet(
            dialog.imageBytes,
            { card -> onScannedCardSelected(viewModel, card) },
            viewModel::dismissDialog
        )

        // Confirming first calls onOpenAppSettings and then closes the dialog (see
        // confirmAndDismiss).
        TransferHistoryDialog.ConfirmAction -> ConfirmationDialog(
            title = stringResource(R.string.confirm_action_title),
            onDismiss = viewModel::dismissDialog,
            onConfirm = { confirmAndDismiss(onOpenAppSettings, viewModel) },
            confirmText = stringResource(R.string.confirm_action_confirm),
            dismissText = stringResource(R.string.confirm_action_dismiss)
        )

        TransferHistoryDialog.IdentificationRequired -> IdentificationRequiredDialog(
            onDismiss = viewModel::dismissDialog,
            onConfirm = { openIdentificationAndDismiss(viewModel) }
        )

        TransferHistoryDialog.Info -> InfoDialog(
            title = stringResource(R.string.info_dialog_title),
            onDismiss = viewModel::dismissDialog
        )

        TransferHistoryDialog.Premium -> PremiumDialog(
            viewModel::onRefreshRequested,
            viewModel::dismissDialog
        )
    }

    // Back is intercepted only while search text is present; with empty input the press falls
    // through to outer handlers.
    BackHandler(enabled = unwrapState(uiState).inputText.isNotEmpty()) {
        clearSearch(viewModel)
    }

    // Built once per view model instance; arguments are positional, so their order must match the
    // TransferHistoryCallbacks parameter order.
    val actions = remember(viewModel) {
        TransferHistoryCallbacks(
            viewModel::onContinueClicked,
            viewModel::onPhoneInputChanged,
            viewModel::clearPhoneInput,
            viewModel::onContactsOpened,
            viewModel::onScanCard,
            viewModel::onTransferByPhoneClick,
            viewModel::onActionTypeSelected,
            viewModel::refreshClipboardText,
            viewModel::clearClipboard,
            viewModel::onCreateWalletClick,
            viewModel::onAccountSelected,
            viewModel::onWalletBannerDismissClick,
            viewModel::onChatClicked,
            viewModel::onTransferChatSelected,
            viewModel::updateTimeout,
            viewModel::onDeleteChatItemClick,
            viewModel::onChatItemRevealStateChanged,
            viewModel::onContactItemClick,
            viewModel::onCardSelected,
            viewModel::onTransferClicked,
            viewModel::onChatClicked,
            viewModel::openIdentification,
            viewModel::onRefreshRequested,
            viewModel::onSelectionChanged,
            viewModel::loadMoreChats,
            viewModel::increasePageSize
        )
    }
    TransferHistoryScreen(modifier, unwrapState(uiState), actions, focusRequester)

    // The reader is active only while the NfcScan dialog is selected, and hands what it reads to
    // applyRecipientSelection.
    NfcCardReader(
        unwrapState(uiState).dialog == TransferHistoryDialog.NfcScan,
        viewModel::applyRecipientSelection
    )
}

internal fun onStartRefresh(viewModel: SearchTransferScreenViewModel) {
    viewModel.refreshRecentTransfers()
}

/**
 * Reading value during composition subscribes the caller to recomposition on each state change.
 */
internal fun unwrapState(state: State<TransferHistoryUiState>): TransferHistoryUiState {
    return state.value
}

/**
 * Non-OK results are ignored entirely. On RESULT_OK the analytics event records whether a
 * "card_number" extra was present: OK without the extra logs false and leaves the input as it is,
 * while OK with "8600…" logs true and puts that string into the input.
 */
internal fun onCardNumberResult(
    viewModel: SearchTransferScreenViewModel,
    result: ActivityResult
) {
    if (result.resultCode == Activity.RESULT_OK) {
        val selectedNumber = result.data?.getStringExtra("card_number")
        viewModel.analytics.logEvent(TransferHistoryEvents.CardScanCompleted(selectedNumber != null))
        if (selectedNumber != null) {
            viewModel.onPhoneInputChanged(selectedNumber)
        }
    }
}

internal fun onPickedUri(
    viewModel: SearchTransferScreenViewModel,
    uri: Uri?
) {
    // The picker returns null when the user cancels, so nothing happens; otherwise the Uri's
    // string form is passed on.
    uri?.let { viewModel.searchCardByNumber(it.toString()) }
}

internal fun onIdentificationResult(
    viewModel: SearchTransferScreenViewModel,
    result: ActivityResult
) {
    // Refreshing starts only when the identification screen reports RESULT_OK.
    if (result.resultCode == Activity.RESULT_OK) {
        viewModel.startRefreshing()
    }
}

internal fun onSearchCardSelected(
    viewModel: SearchTransferScreenViewModel,
    card: String
) {
    // Input is updated before the sheet is closed; the same two-step sequence is used for entered
    // and scanned cards.
    viewModel.onPhoneInputChanged(card)
    viewModel.dismissDialog()
}

internal fun onSearchCardEntered(
    viewModel: SearchTransferScreenViewModel,
    card: String
) {
    viewModel.onPhoneInputChanged(card)
    viewModel.dismissDialog()
}

internal fun onNfcSettingsResult(
    viewModel: SearchTransferScreenViewModel,
    result: ActivityResult
) {
    // The result is unused; the view model decides on its own whether NFC is now enabled.
    viewModel.resetIfNfcEnabled()
}

internal fun onScannedCardSelected(
    viewModel: SearchTransferScreenViewModel,
    card: String
) {
    viewModel.onPhoneInputChanged(card)
    viewModel.dismissDialog()
}

internal fun confirmAndDismiss(
    onConfirm: () -> Unit,
    viewModel: SearchTransferScreenViewModel,
) {
    // The external callback runs before the dialog is dismissed.
    onConfirm()
    viewModel.dismissDialog()
}

internal fun openIdentificationAndDismiss(
    viewModel: SearchTransferScreenViewModel,
) {
    viewModel.openIdentification()
    viewModel.dismissDialog()
}

internal fun clearSearch(viewModel: SearchTransferScreenViewModel) {
    viewModel.clearPhoneInput()
}

internal fun onInitialContactPermissionResult(
    viewModel: SearchTransferScreenViewModel,
    result: ContactPermissionResult
) {
    // The automatic request at screen start uses the single-argument call.
    viewModel.onContactPermissionResult(result)
}

internal fun onContactPermissionRequestResult(
    viewModel: SearchTransferScreenViewModel,
    result: ContactPermissionResult
) {
    // The user-triggered request passes true as the extra argument, which is the only difference
    // from onInitialContactPermissionResult.
    viewModel.onContactPermissionResult(result, true)
}
