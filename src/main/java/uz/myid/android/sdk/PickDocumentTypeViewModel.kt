package uz.myid.android.sdk

import androidx.navigation.toRoute
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import uz.click.evo.screens.identification.document.PickDocumentTypeRoute

class PickDocumentTypeViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    private val userDetailDataStore: SettingsStore,
) : BaseViewModel(heldRequestOtpVerification) {

    val route = savedStateHandle.toRoute<PickDocumentTypeRoute>()

    val state = MutableStateFlow(PickDocumentTypeUIState())

    val effects = MutableSharedFlow<DocumentPickState>()

    fun resetState() {
        state.update { it.copy(showExitAlertDialog = false) }
    }

    fun submitDocument(documentType : IdentificationDocumentType){
        viewModelScope.launch {
            evaluateAndSend {e,r-> VerifyState.IdentificationPersonalVerifyClick(documentTypeName(documentType), e, r) }
            // Sent after the click is logged. With no collector subscribed, the effect is dropped
            // because this flow keeps no replay.
            effects.emit(DocumentPickState.Picked(route.returnUrl, route.faceImage, documentType,route.isRequireAppId))

        }

    }

    fun loadPermissions(){
        viewModelScope.launch {
            evaluateAndSend {e,r-> VerifyState.IdentificationPersonalVerifyView(e, r) }
        }
    }

    // Reads both user flags from the store and logs the event built from them.
    private suspend fun evaluateAndSend(event: (Boolean, Boolean) -> AnalyticsEvent) {
        // last() returns only once the flow completes, so logging waits for both store flows to
        // finish; a null value counts as false.
        val isIdentified = userDetailDataStore.identifiedFlow().last() ?: false
        val isFraud = userDetailDataStore.fraudFlow().last() ?: false
        sendEvent(
            event(isIdentified, isFraud)
        )
    }

    /**
     * Shows the exit alert dialog; resetState() hides it again.
     */
    fun markCompleted() {
        state.update { it.copy(showExitAlertDialog = true) }
    }

}
