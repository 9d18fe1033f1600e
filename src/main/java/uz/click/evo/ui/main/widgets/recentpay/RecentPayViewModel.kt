/*
 * Keeps a widget's list of recent payments in step with a repository stream and runs manual
 * refreshes. The init block collects the stream for the ViewModel's lifetime, keeps at most three
 * mapped entries, and publishes them with an empty flag. It fires updateSignal only when an
 * already non-empty list changes. refresh() asks the repository to refresh, and a failure only
 * sets reloadSignal.
 */
package uz.click.evo.ui.main.widgets.recentpay

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.tbm.antifraudmobilesdk.model.NetworkException
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.ReportRepository

class RecentPayViewModel(
    private val paymentRepository: ReportRepository,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    companion object {
        private const val MAX_RECENT_PAY = 3
    }

    private var refreshJob : Job? = null
    val updateSignal = SingleLiveEvent<Unit>()
    val recentPayments = MutableLiveData<List<PreviousFlowElement>>()
    val emptyState = MutableLiveData<Boolean>()
    val reloadSignal = SingleLiveEvent<Boolean>()

    init {
        viewModelScope.launch {
            paymentRepository.observeRecentPayments().collect { stateType ->
                try {
                    val newPayments = stateType.map { it.toDto() }.take(MAX_RECENT_PAY)
                    // This is computed before recentPayments is overwritten, so it compares
                    // against the previous list; the first emission, with a null or empty previous
                    // value, never signals an update.
                    val isUpdated = newPayments.isNotEmpty() && !recentPayments.value.isNullOrEmpty() && recentPayments.value != newPayments
                    emptyState.value = newPayments.isEmpty()
                    recentPayments.value = newPayments
                    if (isUpdated) {
                        delay(100)
                        updateSignal.call()
                    }
                } catch (e: Exception) {
                    // A mapping failure shows the empty state but leaves the last published list
                    // in place.
                    emptyState.value = true
                }
            }
        }
    }

    fun refresh() {
        // Cancelling the previous job means only the latest refresh can post reloadSignal.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            try {
                paymentRepository.refreshRecentPayments()
            } catch (error: Exception) {
                // Rethrowing cancellation stops a superseded refresh from posting reloadSignal as
                // false.
                if (error is CancellationException) throw error
                // On a network failure, ask for a reload only when nothing is cached locally
                val isEmpty = error is NetworkException && paymentRepository.getRecentPayments().isEmpty()
                reloadSignal.value = isEmpty
            }
        }
    }
}
