package uz.click.evo.ui.reports.webticket

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import kotlinx.coroutines.launch
import logging.LoggingManager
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
