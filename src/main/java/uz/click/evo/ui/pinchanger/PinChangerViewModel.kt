package uz.click.evo.ui.pinchanger

import androidx.lifecycle.MutableLiveData
import com.app.basemodule.extensions.md5
import com.app.basemodule.utils.LiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.myid.android.sdk.ApiResponseException

/**
 * The state the older PIN changer (PinChangerActivity and its three fragments) shares, written from
 * what they read: the current PIN is checked by the login request, the new one is sent by
 * settings.change.pin (both through [PinChangerInteractor], as the Compose changer does), and
 * [pinResult] gets the new PIN's hash, which the activity hands to PinEncodeWorker for the stored PIN.
 */
class PinChangerViewModel(
    private val interactor: PinChangerInteractor,
    loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    // pinChangerState is the name the fragments set the step by, currentStep the one the activity reads.
    val currentStep = MutableLiveData(PinChangerState.PIN_ENTRY)
    val pinChangerState get() = currentStep
    val pinResult = LiveEvent<String>()
    val loading = MutableLiveData<Boolean>()
    val errorInvalidPin = LiveEvent<String>()
    val errorMessage = LiveEvent<String>()
    val isPasswordVisible = MutableLiveData<Boolean>()
    val newPin = MutableLiveData<String>()

    // Hash of the current PIN, kept once the server has accepted it
    private var pinHash = ""

    fun auth(pin: String) {
        loading.value = true
        scope.launch {
            try {
                interactor.auth(pin).await()
                pinHash = pin.md5()
                currentStep.value = PinChangerState.PIN_CREATION
            } catch (e: Exception) {
                if (e is ApiResponseException) errorInvalidPin.value = e.error.message else errorProcess(e, null)
            }
            loading.value = false
        }
    }

    /** Nothing is held to encrypt before the new PIN is confirmed: its hash is made when it is sent. */
    fun pinEcncrypte() {}

    fun pinConfirmed() {
        val newPinHash = newPin.value.orEmpty().md5()
        loading.value = true
        scope.launch {
            try {
                interactor.changePin(pinHash, newPinHash).await()
                pinResult.value = newPinHash
            } catch (e: Exception) {
                if (e is ApiResponseException) errorMessage.value = e.error.message else errorProcess(e, null)
            }
            loading.value = false
        }
    }
}
