/*
 * Keeps the auto-payment list, an empty flag and a loading flag for observers. Deleting or
 * toggling an entry calls the repository and then reloads the whole list through loadPayments, so
 * each change is followed by a fresh fetch.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.AutoPayment

class AutoPaymentViewModel2(
    private val autoPaymentsRepository: AutoPaymentsRepository,
    loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {

    private val loadingState = LiveValue<Boolean>()
    private val payments = StateLiveData<List<AutoPayment>>()
    @JvmField
    val emptyState = LiveValue<Boolean>()

    override val repository: SystemInteractor get() = systemInteractor

    fun getPayments() = payments

    fun getCurrentPayments() = autoPaymentsRepository.currentPayments()

    fun getEmptyState() = emptyState

    fun getLoadingState() = loadingState

    fun deleteAutoPayment(autoPayment: AutoPayment) {
        scope.launch {
            autoPaymentsRepository.deleteAutoPayment(autoPayment.autoPayType, autoPayment.id)
            loadPayments()
        }
    }

    fun loadPayments() {
        scope.launch {
            loadingState.value = true
            val autoPayments = autoPaymentsRepository.fetchAutoPayments()
            // The list is reassigned only when hashMismatch reports a difference from the current
            // value, but the empty flag is set after every successful fetch.
            if (autoPayments.hashMismatch(payments.value)) {
                payments.value = autoPayments
            }
            emptyState.value = autoPayments.isEmpty()
        }.invokeOnCompletion {
            loadingState.value = false
        }
    }

    fun toggleAutoPaymentStatus(autoPayment: AutoPayment) {
        // ACTIVE becomes INACTIVE; any other status becomes ACTIVE.
        val newStatus = when (autoPayment.status) {
            ActivationState.ACTIVE -> ActivationState.INACTIVE
            else -> ActivationState.ACTIVE
        }
        scope.launch {
            autoPaymentsRepository.updateStatus(autoPayment.id, newStatus)
            loadPayments()
        }
    }
}
