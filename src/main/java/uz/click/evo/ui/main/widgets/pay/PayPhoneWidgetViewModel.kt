/*
 * Holds the phone-number input for a pay-by-phone widget and exposes its state as LiveData. The
 * view sets phone and calls validatePhone to update the completeness and continue flags, then
 * calls requestQrCode to fetch a QR reader element for that number, with loading set around the
 * request.
 */
package uz.click.evo.ui.main.widgets.pay

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import sj.PayPhoneInteractor
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement

class PayPhoneWidgetViewModel(
    private val interactor: PayPhoneInteractor,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    var phone = ""
    var enabled = true

    val loading = MutableLiveData<Boolean>()
    val continueEnabled = MutableLiveData<Boolean>()
    val qrElement = SingleLiveEvent<QRCodeReaderElement?>()
    val phoneComplete = MutableLiveData<Boolean>()

    init {
        phoneComplete.postValue(false)
    }

    fun validatePhone() {
        // A number counts as complete only at exactly nine characters, so eight or ten characters
        // give false.
        if (phone.length == 9) {
            phoneComplete.value = true
        } else {
            phoneComplete.value = false
        }
        // Continue is enabled by any non-empty input, even one that is not yet complete.
        continueEnabled.postValue(phone.isNotEmpty())
    }

    fun requestQrCode() {
        scope.launch {
            loading.value = true
            qrElement.value = interactor.fetchQrElement(phone)
        }.invokeOnCompletion {
            loading.value = false
        }
    }

    companion object {

    }
}
