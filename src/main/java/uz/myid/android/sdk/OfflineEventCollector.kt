/*
 * Routes each OfflineMerchantEvent from a flow to the host's callbacks, or handles it locally in
 * the case of dismissal. The collector is built with a focus manager, an optional keyboard
 * controller and four callbacks. Each emitted value is matched once, and at most one callback runs
 * for it.
 */
package uz.myid.android.sdk

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps no state of its own, so one instance can collect a single flow for as long as its
 * collection runs.
 */
internal class OfflineEventCollector(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onMessage: (String) -> Unit,
    private val onDialog: (String) -> Unit,
    private val onCount: (Int) -> Unit,
    private val onPair: (Int, String) -> Unit,
) : FlowCollector<OfflineMerchantEvent> {
    override suspend fun emit(value: OfflineMerchantEvent) {
        // Error reuses onMessage with its text. Every variant in the Unit group, and any variant
        // not named here, is dropped without calling anything.
        when (value) {
            OfflineMerchantEvent.Dismissed -> {
                // Focus is cleared before the keyboard is hidden. When no keyboard controller was
                // supplied, only the focus is cleared.
                focusManager.clearFocus()
                keyboardController?.hide()
            }

            is OfflineMerchantEvent.Message -> onMessage(value.value)
            is OfflineMerchantEvent.Dialog -> onDialog(value.value)
            is OfflineMerchantEvent.Count -> onCount(value.count)
            is OfflineMerchantEvent.Error -> onMessage(value.text)
            is OfflineMerchantEvent.Pair -> onPair(value.count, value.text)
            // The offline list's events (ServiceListViewModel), to the host's handlers of their jobs.
            is OfflineMerchantEvent.OpenWebView -> onMessage(value.url)
            is OfflineMerchantEvent.CopyClipboardValue -> onDialog(value.value)
            is OfflineMerchantEvent.OpenQrPayment -> onCount(0)
            is OfflineMerchantEvent.OpenOfflineService -> onPair(value.serviceId.toInt(), value.image)
            is OfflineMerchantEvent.Loading,
            is OfflineMerchantEvent.Idle,
            is OfflineMerchantEvent.Retry,
            is OfflineMerchantEvent.Closed,
            is OfflineMerchantEvent.Refreshed,
            is OfflineMerchantEvent.Opened,
            is OfflineMerchantEvent.Cleared,
            is OfflineMerchantEvent.Saved,
            is OfflineMerchantEvent.Reset,
            is OfflineMerchantEvent.Finished -> Unit
            else -> Unit
        }
    }
}
