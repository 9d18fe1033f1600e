package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class SecurityStateCollector(
    private val onAccountDeleted: (String) -> Unit,
    private val onGoHome: () -> Unit
) : FlowCollector<DeleteAccountEvent> {
    /**
     * As an expression, this when must handle every DeleteAccountEvent type to compile.
     */
    override suspend fun emit(effect: DeleteAccountEvent) = when (effect) {
        is DeleteAccountEvent.AccountDeleted -> onAccountDeleted(effect.phone)
        DeleteAccountEvent.Close -> onGoHome()
    }

}
