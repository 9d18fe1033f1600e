package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NfcViewModel(private val nfcChecker: NfcSession) : BaseViewModel4() {

    // MutableStateFlow для изменения состояния
    private val nfcState = MutableStateFlow(false)

    // Состояние NFC только для чтения
    val nfcStateFlow: StateFlow<Boolean> = nfcState

    /**
     * The flow starts as false; reading the checker here replaces that with the actual state at
     * once.
     */
    init {
        updateNfcState()
    }

    // Обновление состояния NFC
    fun updateNfcState() {
        nfcState.value = nfcChecker.isNfcEnabled()
    }
}
