/*
 * Loads the auto-payment event services from the payment repository as soon as the view model is
 * created and publishes them through LiveData, raising a loading flag for the duration of the
 * request. When the user picks a service, it sends one of three one-shot events, chosen by the
 * service's API version and whether it has a version.
 */
package uz.click.evo.ui.autopayments.eventservices

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.response.services.AutoPayEventServiceResponse
import uz.click.evo.data.repository.PaymentRepository

class AutoPayEventServiceViewModel(
    private val paymentRepository: PaymentRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val loadingState = MutableLiveData<Boolean>()
    val services = MutableLiveData<List<AutoPayEventServiceResponse>>()
    val updateRequiredEvent = SingleLiveEvent<Unit>()
    val openServiceEvent = SingleLiveEvent<AutoPayEventServiceResponse>()
    val unavailableEvent = SingleLiveEvent<Unit>()

    /**
     * Loading starts at construction, so observers receive the list without having to call
     * loadServices.
     */
    init {
        loadServices()
    }

    fun loadServices() {
        viewModelScope.launch {
            loadingState.value = true
            try {
                val result = paymentRepository.getAutoPayEventServices().await()
                services.value = result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The request failed; the current list is kept and the error is shown.
                handleError(e)
            }
        }.invokeOnCompletion {
            // Runs once the job ends, whether it succeeded, failed or was cancelled, so the flag
            // is cleared in each case.
            loadingState.value = false
        }
    }

    fun onServiceSelected(item: AutoPayEventServiceResponse) {
        // A missing apiVersion counts as 1, so null falls through to the version check; only
        // values above 7, such as 8, ask for an app update.
        val apiVersion = item.apiVersion ?: 1
        when {
            apiVersion > 7 -> {
                updateRequiredEvent.call()
            }
            // Within the supported range, a service opens only when it carries a version;
            // otherwise observers get unavailableEvent.
            item.version != null -> {
                openServiceEvent.value = item
            }
            else -> {
                unavailableEvent.call()
            }
        }
    }
}
