package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Requests the result for [pendingMessage] and passes each emitted value, together with
 * [amount], to [requestSend].
 */
internal fun IdentificationViewModel.requestSendCoroutine(pendingMessage: String, amount: Double) = viewModelScope.launch {

    // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
    getService().authorizeClient(
        authorization = pendingMessage,
        token = token
    )
        .collectLatest {
            requestSend(it, amount)
        }
}
