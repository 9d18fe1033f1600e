/*
 * Holds the state of an OTP confirmation screen and passes resend and submit requests to observers
 * as one-off events. Each request first updates the loading flag in state, then emits its event on
 * a shared flow. The flow has no replay, so events emitted while nothing collects are dropped.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OtpVerificationViewModel5(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {
    private val _state = MutableStateFlow(DeleteAccountInfoUIState())
    val state get() = _state
    private val _events = MutableSharedFlow<OtpVerificationEvent>()
    val events get() = _events


    fun resendOtp(){
        viewModelScope.launch {
            setStatus(OtpVerificationStatus.Loading)
            _events.emit(OtpVerificationEvent.Resend)
       }
    }

    fun setChecked(checked: Boolean) {
        // This only toggles the confirmation flag and leaves the loading state unchanged.
        _state.update {
            it.copy(isConfirmed = checked)
        }
    }

    private fun setStatus(status: OtpVerificationStatus) {
        // Only Loading sets isLoading to true. Every other status clears it, including the
        // Submitting status that submit uses.
        _state.update { it.copy(isLoading = status == OtpVerificationStatus.Loading) }
    }

    fun submit() {
        viewModelScope.launch {
            setStatus(OtpVerificationStatus.Submitting)
            _events.emit(OtpVerificationEvent.Submit)
        }
    }
}
