/*
 * Runs the face verification tips screen. UI state lives in stateFlow, and one-off navigation
 * commands go through eventFlow, exposed read-only as uiState. A FlowController reports
 * eligibility results through callbacks, which update stateFlow or emit navigation built from the
 * decoded route. checkVerificationStatus logs an analytics event from two stored flags and starts
 * the controller. The click handlers log events from the same flags.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.screens.faceverificationtips.FaceVerificationTipsNavRoute

class FaceVerificationTipsViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    checkTafStatusUseCase: EligibilityChecker,
    clearCacheAndLogoutUseCase: SequentialRunner,
    stateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    private val userDetailDataStore: UserDetailDataStore
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * The callbacks read navRoute, stateFlow and eventFlow only when invoked, yet those properties
     * are initialized after this one. FlowController must therefore not call them during its own
     * construction.
     */
    private val actions = FlowController(
        checkTafStatusUseCase = checkTafStatusUseCase,
        clearCacheAndLogoutUseCase = clearCacheAndLogoutUseCase,
        viewModelScope = scope,
        onFaceStatusUpdated = { verifyEnabled ->
            stateFlow.update { currentState ->
                currentState.copy(isVerificationEnabled = verifyEnabled)
            }
        },
        onLivenessVerified = { verifyEnabled ->
            scope.launch {
                // Emitting inside a launched coroutine lets the callback return at once. With no
                // replay, the command reaches only collectors active at that moment.
                eventFlow.emit(
                    NavigationCommand.NavigateVerifyFace(
                        navRoute.returnUrl,
                        navRoute.verifyType,
                        verifyEnabled
                    )
                )
            }
        },
        onTafRequired = {
            scope.launch {
                eventFlow.emit(
                    NavigationCommand.NavigateNothing
                )
            }
        },
        onError = { exception -> handleError(exception) }
    )

    /**
     * Decodes returnUrl and verifyType from the navigation arguments saved in the handle.
     */
    private val navRoute: FaceVerificationTipsNavRoute = stateHandle.toRoute()
    val stateFlow = MutableStateFlow(TipsUiState())
    private val eventFlow = MutableSharedFlow<NavigationCommand>()
    /**
     * Screens collect commands here; only this class can emit.
     */
    internal val uiState = eventFlow.asSharedFlow()

    /**
     * Clears only isLoading and keeps every other field of the current state.
     */
    fun resetState() {
        stateFlow.update { currentState-> currentState.copy(isLoading = false) }
    }

    fun showLoading() {
        stateFlow.update { currentState -> currentState.copy(isLoading = true) }
    }

    fun checkVerificationStatus() {
        scope.launch {
            // A null value and an empty flow both count as false.
            val isEligible = userDetailDataStore.isIdentified.firstOrNull() ?: false
            val isOpenedByDeepLink = userDetailDataStore.isFraud.firstOrNull() ?: false
            sendEvent(
                VerifyState.ReverifyFaceCheckView(
                    isIdentified = isEligible,
                    isFraud = isOpenedByDeepLink,
                    type = navRoute.verifyType
                )
            )
        }
        // Runs without waiting for the launched analytics coroutine, so the order of the two is
        // not fixed.
        actions.start()
    }

    fun onRetryClicked() {
        sendEligibilityEvent(VerifyState::ReverifyPassVerificationClick)
    }

    fun onContinueClicked() {
        sendEligibilityEvent(VerifyState::ReverifyPassVerificationView)
    }

    // Reads both stored flags and reports the event built from them.
    private fun sendEligibilityEvent(createEvent: (Boolean, Boolean) -> AnalyticsEvent) {
        // isIdentified goes first and isFraud second, matching the positional order that the
        // VerifyState constructor references expect.
        scope.launch {
            val isEligible = userDetailDataStore.isIdentified.firstOrNull() ?: false
            val isOpenedByDeepLink = userDetailDataStore.isFraud.firstOrNull() ?: false
            sendEvent(createEvent(isEligible, isOpenedByDeepLink))
        }
    }
}
