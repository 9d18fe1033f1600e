/*
 * Loads the user's auto-payments from the repository inside coroutines, awaiting each Rx call, and
 * publishes the list, an empty flag and a loading flag for the screen to observe. Removing a
 * payment or flipping its status first awaits the repository call and then reruns
 * loadAutoPayments, so the screen always shows the repository's latest list.
 */
package uz.click.evo.ui.autopayments

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.AutoPayment
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.enums.AutoPayType
import uz.click.evo.data.enums.AutoPaymentStatus
import uz.click.evo.data.repository.AutoPaymentRepository
import uz.myid.android.sdk.ActivationState

class AutoPaymentsViewModel(
    private val autoPaymentsRepository: AutoPaymentRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val items = MutableLiveData<List<AutoPayment>>()
    val empty = SingleLiveEvent<Boolean>()
    val loading = SingleLiveEvent<Boolean>()

    fun loadAutoPayments() {
        scope.launch {
            loading.value = true
            // If the await throws, items and empty are left as they were, but the completion
            // handler below still clears loading.
            val result = autoPaymentsRepository.getAutoPayments().await()
            // List equality compares element by element, so an unchanged reload does not re-emit
            // items to observers.
            if (result != items.value) {
                items.value = result
            }
            empty.value = result.isEmpty()
        }.invokeOnCompletion { loading.value = false }
    }

    fun getCachedPayments(): List<AutoPayment> = autoPaymentsRepository.getAutoPaymentLocal()

    fun removeAutoPayment(item: AutoPayment, position: Int) {
        scope.launch {
            // loadAutoPayments runs only after the removal call completes; if the removal fails,
            // the reload is skipped.
            autoPaymentsRepository.removeFromAutoPay(AutoPayType.findByValue(item.autoPayType.value), item.id).await()
            loadAutoPayments()
        }
    }

    fun changeStatus(item: AutoPayment, position: Int) {
        // Only an ACTIVE item is switched off; any other status, inactive or otherwise, is
        // switched on.
        val newStatus = when (item.status) {
            ActivationState.ACTIVE -> AutoPaymentStatus.INACTIVE
            else -> AutoPaymentStatus.ACTIVE
        }

        scope.launch {
            autoPaymentsRepository.changeStatusAutoPay(item.id, newStatus).await()
            loadAutoPayments()
        }
    }

    fun refresh() {
        loadAutoPayments()
    }
}
