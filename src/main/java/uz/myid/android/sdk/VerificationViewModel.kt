package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

class VerificationViewModel(
    private val systemInteractor: SystemInteractor,
    private val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: ApiResponse,
) : BaseViewModel(heldRequestOtpVerification) {
    private val state = MutableStateFlow(VerificationState())
    fun getState() = state

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost.
     */
    private val events = MutableSharedFlow<VerificationEvent>()
    private val eventsFlow = events.asSharedFlow()

    fun showLoading() {
        // update applies the copy atomically, so concurrent changes to other fields survive.
        state.update { it.copy(isLoading = true) }
    }

    fun hideLoading() {
        state.update { it.copy(isLoading = false) }
    }

    override fun getSystemInteractor(): SystemInteractor {
        return systemInteractor
    }

    override fun getAnalyticsManager(): AnalyticsTracker {
        return analyticsManager
    }

    fun emitSecondaryEvent() {
        // Launched because emit suspends until every current collector takes the event.
        scope().launch {
            events.emit(VerificationEvent.Secondary)
        }
    }

    fun emitPrimaryEvent() {
        scope().launch {
            events.emit(VerificationEvent.Primary)
        }
    }

    fun getEventsFlow(): SharedFlow<VerificationEvent> = eventsFlow
}
