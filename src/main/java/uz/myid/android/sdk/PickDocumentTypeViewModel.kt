/*
 * Backs the document-type picking screen. It reads its navigation arguments from saved state,
 * holds the exit-dialog flag in a state flow and emits a one-off Picked effect when a type is
 * chosen. Both the view and pick actions first log an analytics event built from the stored
 * identified and fraud flags, so each action suspends on those reads.
 */
package uz.myid.android.sdk

import androidx.navigation.toRoute
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.screens.identification.document.PickDocumentTypeRoute

class PickDocumentTypeViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    private val userDetailDataStore: UserDetailDataStore,
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Decoded once from the saved navigation arguments; its return URL, face image and app-ID flag
     * are copied into each Picked effect.
     */
    val route = savedStateHandle.toRoute<PickDocumentTypeRoute>()

    val state = MutableStateFlow(PickDocumentTypeUIState())

    /**
     * There is no replay buffer, so a Picked effect emitted while nothing collects is not
     * delivered.
     */
    val effects = MutableSharedFlow<DocumentPickState>()

    fun resetState() {
        state.update { it.copy(showExitAlertDialog = false) }
    }

    fun submitDocument(documentType : IdentificationDocumentType){
        viewModelScope.launch {
            evaluateAndSend {e,r-> VerifyState.IdentificationPersonalVerifyClick(DocumentTypes.documentTypeName(documentType), e, r) }
            // Runs only after the click event has been logged.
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
        // The stores' flows never complete, so their current values are read; a null value counts
        // as false.
        val isIdentified = userDetailDataStore.isIdentified.first() ?: false
        val isFraud = userDetailDataStore.isFraud.first() ?: false
        sendEvent(
            event(isIdentified, isFraud)
        )
    }

    fun markCompleted() {
        state.update { it.copy(showExitAlertDialog = true) }
    }

}
