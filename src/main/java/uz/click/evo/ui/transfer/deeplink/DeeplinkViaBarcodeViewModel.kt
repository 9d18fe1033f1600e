/*
 * Looks up a barcode in two ways: as payment info through the payment repository, or as a matching
 * transfer chat through the transfer repository. Each lookup runs in a viewModelScope coroutine
 * and posts its outcome to a LiveData field that the UI observes through the getters. Failures
 * post to error and are passed to report.
 */
package uz.click.evo.ui.transfer.deeplink

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import ej.ApiException
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.TransferRepository

class DeeplinkViaBarcodeViewModel(
    private val paymentRepository: PaymentRepository,
    private val transferRepository: TransferRepository,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    private val error = SingleLiveEvent<String>()
    /**
     * Holds the last barcode info response; it is typed Any, so observers must cast it.
     */
    private val result = MutableLiveData<Any>()
    private val transferChat = SingleLiveEvent<TransferChat>()
    private val chatNotFound = SingleLiveEvent<Unit>()

    fun resolveBarcode(barcode: String) {
        viewModelScope.launch {
            try {
                val response = paymentRepository.getBarcodeInfo(barcode)
                result.value = response
            } catch (e: Exception) {
                // An ApiException passes its response message to the UI; any other exception fires
                // error through call() without text.
                if (e is ApiException) {
                    error.value = e.response.message
                } else {
                    error.call()
                }
                report(e)
            }
        }
    }

    fun findChatByBarcode(barcode: String?) {
        // A null barcode fires error at once, with no coroutine and no report.
        if (barcode == null) {
            error.call()
            return
        }

        viewModelScope.launch {
            try {
                val chats = transferRepository.getChatsByBarcode(barcode)
                // Only a single unambiguous match is opened directly
                if (chats.size == 1) {
                    transferChat.value = chats[0]
                } else {
                    // Zero matches and several matches both end here.
                    chatNotFound.call()
                }
            } catch (e: Exception) {
                error.call()
                report(e)
            }
        }
    }

    fun getResult(): MutableLiveData<Any> = result

    fun getError(): SingleLiveEvent<String> = error

    fun getTransferChat(): SingleLiveEvent<TransferChat> = transferChat

    fun getChatNotFound(): SingleLiveEvent<Unit> = chatNotFound
}
