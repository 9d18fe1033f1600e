/*
 * Shows recent payments through a state flow that RecentPaymentsCollector fills from the
 * repository's observation stream. It sends navigation events through a shared flow. Building the
 * view model starts both the observation and a first refresh. refreshPayments turns a failed
 * refresh into a warning in the state.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.remote.response.report.PaymentItem

internal class RecentPaymentsViewModel(
    private val paymentRepository: RecentPaymentsRepository,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    val mutableState =
        MutableStateFlow(
            RecentPayWidgetState()
        )
    /**
     * With default settings this shared flow keeps no replay, so events emitted while nothing
     * collects uiState are not delivered later.
     */
    private val eventFlow = MutableSharedFlow<EventFlow>()
    val uiState = eventFlow.asSharedFlow()

    internal var recentPayments: List<PaymentItem>? = null
    private var job: Job? = null

    companion object {}

    /**
     * This runs after the property initializers above it, so mutableState, eventFlow and
     * recentPayments exist before the launched coroutines touch them.
     */
    init {
        loadRecentPayments()
        refreshPayments()
    }

    fun loadRecentPayments() {
        scope.launch {
            paymentRepository.observeRecentPayments()
                .collect(
                    RecentPaymentsCollector(this@RecentPaymentsViewModel)
                )
        }
    }

    fun selectPayment(index: Int) {
        if (recentPayments == null) return

        scope.launch {
            // An index at or past the end of the list emits nothing. An item with a paymentId
            // opens by id, and an item without one opens with the whole item.
            if (index < recentPayments!!.size && recentPayments!![index].paymentId != null) {
                eventFlow.emit(EventFlow.OpenPaymentById(recentPayments!![index].paymentId!!))
            } else if (index < recentPayments!!.size) {
                eventFlow.emit(EventFlow.OpenPayment(recentPayments!![index]))
            }

        }
    }

    fun refreshPayments() {
        job?.cancel()
        job = scope.launch {
            try {
                paymentRepository.refreshRecentPayments()
            } catch (e: Exception) {
                // Cancellation is rethrown, so a refresh cancelled by the next call does not write
                // a warning.
                if (e is CancellationException) throw e
                // Only an SdkIoException combined with no stored payments gives SafeMode. Any
                // other failure sets the warning to null, which clears an earlier one.
                var warning: PaymentState2? = null
                if (e is SdkIoException) {
                    val payments = paymentRepository.getRecentPayments()
                    if (payments.isEmpty()) {
                        warning = PaymentState2.SafeMode.instance
                    }
                }
                mutableState.update { currentState ->
                    currentState.copy(warningTypes = warning)
                }
            }
        }
    }
}
