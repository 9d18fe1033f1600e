/*
 * Loads the user's subscription into a StateFlow of SubscriptionsUiState as soon as the view model
 * is created, and turns user actions into events sent through the base class. A successful load
 * replaces the whole state with the mapped result and reports the subscription status once. A
 * failure marks the state as errored with no sections and hands the error to handleError.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubscriptionViewModel2(
    private val repository: SubscriptionRepository,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {
    private val stateFlow = MutableStateFlow(SubscriptionsUiState())
    val state: StateFlow<SubscriptionsUiState> = stateFlow.asStateFlow()

    /**
     * Set after the first status event, so later reloads do not send it again.
     */
    private var statusReported = false

    init {
        loadSubscription()
    }

    private fun loadSubscription() {
        stateFlow.update { currentState ->
            currentState.copy(isLoading = true, isError = false)
        }
        scope.launch {
            runCatching { repository.fetchSubscription() }
                .onSuccess { subscription ->
                    stateFlow.value = SubscriptionMapper2.toDomain(subscription)
                    handleSubscriptionStatus(subscription.subscriptionStatus)
                }
                .onFailure { throwable ->
                    if (throwable is CancellationException) throw throwable
                    // Cancellation was rethrown just above, so a cancelled scope is not shown as
                    // an error.
                    stateFlow.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            isError = true,
                            sections = persistentListOf()
                        )
                    }
                    handleError(throwable)
                }
        }
    }

    fun handleSubscriptionStatus(subscriptionStatus: SubscriptionStatus) {
        if (statusReported) return
        sendEvent(
            MainViewEvent(
                hasSubscription = subscriptionStatus.hasSubscription,
                hasMonitoring = subscriptionStatus.hasMonitoring,
                type = subscriptionStatus.type,
                status = subscriptionStatus.status
            )
        )
        statusReported = true
    }

    fun onRetry() {
        sendEvent(MainRetryEvent)
    }

    fun onSectionAction(sectionKey: String, action: String) {
        // Active clicks take the type from the current state, which is still the default state's
        // value if no load has succeeded yet. Unknown keys send nothing.
        val event = when (sectionKey) {
            "active" -> MainActiveClick(
                action = action,
                type = stateFlow.value.subscriptionStatus.type
            )

            "available" -> MainAvailableClick(
                action = action
            )

            else -> null
        }
        event?.let(this::sendEvent)
    }

    fun refresh() {
        loadSubscription()
    }

    /** The error item's retry button: logged, then loaded again. */
    fun retry() {
        // The retry event is sent before reloading; onRetry on its own does not reload.
        onRetry()
        refresh()
    }

    /** The regular payments row's tap; no event stands for it. */
    fun onRegularPaymentsOpened() {
    }
}
