/*
 * Fetches the web ticket URL for a key from PaymentRepository and publishes it, with a flag that
 * is true while the request runs.
 */
package uz.click.evo.ui.reports.webticket

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.PaymentRepository

class WebTicketViewModel(
    private val paymentRepository: PaymentRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val ticketUrlLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>()

    fun loadTicketUrl(key: Long) {
        viewModelScope.launch {
            loadingLiveData.value = true
            val url = paymentRepository.getTicketUrl(key)
            ticketUrlLiveData.value = url
        }.invokeOnCompletion {
            loadingLiveData.value = false
        }
    }
}
