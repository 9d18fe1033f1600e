package uz.click.evo.ui.resetpin

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import api.ApiException
import uz.click.evo.ui.auth.AuthInteractor
import uz.click.evo.core.base.BaseViewModel
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import uz.click.evo.utils.livedata.SingleLiveEvent
import java.io.IOException
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.ResetPinRepository

class ResetPinViewModel(
    private val resetPinRepository: ResetPinRepository,
    val interactor: AuthInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val sessionExpiredEvent = SingleLiveEvent<Unit>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val resetPinSuccessEvent = SingleLiveEvent<Unit>()
    val registrationSuccessEvent = SingleLiveEvent<Unit>()
    val smsCodeRequestedEvent = SingleLiveEvent<Unit>()

    val pinResetLiveData = MutableLiveData<Boolean>()
    /**
     * Built once when the view model is created, so later changes to the stored number are not
     * reflected.
     */
    val phoneNumber = "+${Preferences.phoneNumber}"

    private fun resetPin() {
        viewModelScope.launch {
            // Kept apart from the Firebase cleanup so that cleanup still runs if logout throws.
            try {
                interactor.logout()
                // Fired only if logout finished without an exception.
                resetPinSuccessEvent.call()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Only IOException is swallowed here; any other exception escapes the coroutine.
                FirebaseInstallations.getInstance().delete()
                FirebaseMessaging.getInstance().deleteToken()
            } catch (e: IOException) {
                // ignore
            }
        }
    }

    fun requestSmsCode() {
        viewModelScope.launch {
            interactor.requestSmsCode()
            smsCodeRequestedEvent.call()
        }
    }

    fun confirmSmsCode(smsCode: String) {
        viewModelScope.launch {
            loadingLiveData.value = true
            try {
                val token = resetPinRepository.verifySmsCode(smsCode)
                // A non-null token continues registration; a null token resets the PIN instead.
                token?.let {
                    Preferences.registrationToken = it
                    registrationSuccessEvent.call()
                } ?: resetPin()

            } catch (e: Exception) {
                if (e is ApiException) {
                    // This error code is reported as session expiry rather than shown as a
                    // message.
                    if (e.error.code == -32006) {
                        sessionExpiredEvent.call()
                    } else {
                        errorEvent.value = e.error.message
                    }
                } else {
                    errorEvent.call()
                }

                e.printStackTrace()
                loggingManager.logError(e)
            }
            // Reached after both success and a caught exception, so loading always ends.
            loadingLiveData.value = false
        }
    }

    fun checkPinResetStatus() {
        viewModelScope.launch {
            val response = resetPinRepository.requestPinReset()
            pinResetLiveData.value = false
        }
    }
}
