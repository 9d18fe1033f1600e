/*
 * Holds the verification screen's loading state and sends one-off primary or secondary events to
 * observers.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class VerificationViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {
    /**
     * Loading changes go through update, which applies each copy atomically even when other
     * changes happen at the same time.
     */
    private val state = MutableStateFlow(VerificationState())
    fun getState() = state

    /**
     * With no replay or buffer, emit suspends until the current subscribers take the event, and an
     * event sent with no subscribers is lost.
     */
    private val events = MutableSharedFlow<VerificationEvent>()
    private val eventsFlow = events.asSharedFlow()

    fun showLoading() {
        state.update { it.copy(isLoading = true) }
    }

    fun hideLoading() {
        state.update { it.copy(isLoading = false) }
    }

    fun emitSecondaryEvent() {
        // Launching on scope lets callers fire events without suspending.
        scope.launch {
            events.emit(VerificationEvent.Secondary)
        }
    }

    fun emitPrimaryEvent() {
        scope.launch {
            events.emit(VerificationEvent.Primary)
        }
    }

    fun getEventsFlow(): SharedFlow<VerificationEvent> = eventsFlow
}
