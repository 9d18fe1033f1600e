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

    /** The ticket's page as the server renders it (HTML), for the activity's web view. */
    val ticketHtml = MutableLiveData<String?>()
    val isLoading = MutableLiveData<Boolean>()

    fun loadTicket(key: Long) {
        viewModelScope.launch {
            isLoading.value = true
            val url = paymentRepository.getTicketUrl(key)
            ticketHtml.value = url
        }.invokeOnCompletion {
            isLoading.value = false
        }
    }
}
