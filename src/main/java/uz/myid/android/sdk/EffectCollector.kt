/*
 * Dispatches each one-off ScreenAction, received through the flow collector's emit, to a
 * navigation callback, a launcher or the focus requester supplied by the constructor. emit hands
 * every value to handleEffect, whose when picks the single target for that action. The class keeps
 * no state of its own: it only holds what the creating composable passed in, so each target must
 * be ready to use before the flow starts emitting.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(
    private val onSearchChat: (TransferMessageData) -> Unit,
    private val onOpenTransferDetail: (Long?) -> Unit,
    private val onActivateWallet: (Long) -> Unit,
    private val onShareApp: () -> Unit,
    private val identificationLauncher: IdentificationLauncher,
    private val onShareTransferReceipt: (TransferCardData) -> Unit,
    private val onShowTransferResult: (TransferVisaCardData) -> Unit,
    private val onOpenTransferDetails: (ReportTarget) -> Unit,
    private val cardScannerLauncher: CardScannerLauncher,
    private val imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
    private val contactPermissionLauncher: (List<String>) -> Unit,
    private val onOpenRadar: () -> Unit,
    private val onOpenAuthorization: () -> Unit,
    private val onOpenPremium: () -> Unit,
    private val onOpenHistoryList: () -> Unit,
    private val onOpenHistoryDetails: () -> Unit,
    private val nfcSettingsLauncher: ActivityResultLauncher<Intent>,
    private val focusRequester: FocusRequester,
    private val onBack: () -> Unit
) : FlowCollector<ScreenAction> {
    /**
     * emit is a suspend function run on the collecting coroutine, so the next action is not
     * delivered until handleEffect returns for this one.
     */
    override suspend fun emit(value: ScreenAction) = handleEffect(value)

    private suspend fun handleEffect(effect: ScreenAction) {
        // Account-id and data payloads are passed through unchanged; actions without a payload
        // just fire their callback.
        when (effect) {
            is ScreenAction.OpenTransferBetween -> onOpenTransferDetail(effect.accountId)
            is ScreenAction.OpenTransferMessage -> onSearchChat(effect.data)
            is ScreenAction.OpenTransferCard -> onShareTransferReceipt(effect.data)
            is ScreenAction.OpenActivateWallet -> onActivateWallet(effect.accountId)
            // Two different actions deliberately share one share callback.
            ScreenAction.OpenInviteFriend, ScreenAction.ShareWithFriend -> onShareApp()
            ScreenAction.OpenIdentification -> identificationLauncher.launch()
            ScreenAction.OpenClickBoom -> onOpenRadar()
            is ScreenAction.OpenTransferVisaCard -> onShowTransferResult(effect.data)
            is ScreenAction.OpenTransferMessageCard -> onOpenTransferDetails(effect.data)
            ScreenAction.OpenCardScanner -> cardScannerLauncher.launch()
            ScreenAction.OpenImagePicker -> {
                // ImageOnly limits the system picker to images; the picked Uri comes back to
                // whoever registered this launcher, not to this class.
                imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
            ScreenAction.OpenContactPicker -> {
                // Both read and write contact permissions are requested together; the result is
                // handled by the lambda behind contactPermissionLauncher.
                contactPermissionLauncher(listOf("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"))
            }
            // Each remaining branch maps one action to exactly one constructor callback, so
            // changing a mapping only means changing the argument passed in by the caller.
            ScreenAction.OpenCreateWallet -> onOpenAuthorization()
            ScreenAction.OpenPremium -> onOpenPremium()
            ScreenAction.OpenRequestMoney -> onOpenHistoryList()
            ScreenAction.OpenSendDebt -> onOpenHistoryDetails()
            ScreenAction.OpenNfcSettings -> {
                // Opens the system NFC settings screen by intent action; when the user returns,
                // the launcher's registered result callback runs.
                nfcSettingsLauncher.launch(Intent("android.settings.NFC_SETTINGS"))
            }
            // The requester must already be attached to a focusable composable when this action
            // arrives.
            ScreenAction.RequestFocus -> focusRequester.requestFocus()
            ScreenAction.OnBack -> onBack()
        }
    }
}
