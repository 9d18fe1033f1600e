/*
 * Builds screen state from the navigation route's phone number and exposes it as a state flow that
 * callers read with getState and change field by field through the update methods.
 */
package uz.myid.android.sdk

import androidx.navigation.toRoute
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import uz.click.evo.screens.offline.payment.phonePayment.OfflinePhonePayNavRoute

class OfflinePhonePayViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    stateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    private val navRoute = stateHandle.toRoute<OfflinePhonePayNavRoute>()

    /**
     * Drops a leading 998 once, so 998901234567 becomes 901234567; a number without that prefix is
     * kept as given.
     */
    val phoneNumber = navRoute.phoneNumber
        .takeIf { it.startsWith("998") }
        ?.removePrefix("998") ?: navRoute.phoneNumber

    private val state = MutableStateFlow(
        OfflinePhonePayUiState(
            phoneNumber = phoneNumber
        )
    )

    /**
     * Returns the mutable flow itself, so callers can also set its value directly.
     */
    fun getState() = state

    fun updateCode(newValue: String) {
        state.update { oldState -> oldState.copy(payAmount = newValue) }
    }

    fun updatePhoneNumber(newValue: String) {
        state.update { oldState -> oldState.copy(phoneNumber = newValue) }
    }

    fun showLoading() {
        state.update { oldState -> oldState.copy(showPermissionDeniedDialog = true) }
    }

    fun hideLoading() {
        state.update { oldState -> oldState.copy(showPermissionDeniedDialog = false) }
    }

    companion object
}
