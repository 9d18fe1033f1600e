/*
 * Runs the PIN reset flow. requestSmsCode asks the interactor to send a code, and confirm checks
 * the code the user entered through the repository. A returned token is saved as the registration
 * token and fires the success event. A null token calls resetPin instead, which wipes local data,
 * opens navigation and then deletes the Firebase installation and messaging token. Failures are
 * reported through the inherited errorOther event, or through errorSmsIncorrect for a wrong code.
 */
package uz.click.evo.ui.resetpin

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.myid.android.sdk.ApiResponseException as ApiException
import uz.click.evo.core.base.BaseViewModel
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import uz.click.evo.utils.livedata.SingleLiveEvent
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.ResetPinRepository

class ResetPinViewModel(
    private val resetPinRepository: ResetPinRepository,
    val interactor: ResetPinInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val errorSmsIncorrect = SingleLiveEvent<Unit>()
    val loading = MutableLiveData<Boolean>()
    val openNavigationActivity = SingleLiveEvent<Unit>()
    val registrationSuccessEvent = SingleLiveEvent<Unit>()
    val smsCodeRequestedEvent = SingleLiveEvent<Unit>()

    val isRefreshEnabled = MutableLiveData<Boolean>()
    private var smsVerification = true
    /**
     * Built once when the ViewModel is created, so a later change to Preferences.phoneNumber does
     * not show up here.
     */
    val phoneNumber = "+${Preferences.phoneNumber}"

    private fun resetPin() {
        viewModelScope.launch {
            try {
                // A failure here skips openNavigationActivity and signals errorOther, but the
                // Firebase cleanup below still runs because it sits in a separate try.
                interactor.clearAllData().await()
                openNavigationActivity.call()
            } catch (e: Exception) {
                e.printStackTrace()
                errorOther.call()
            }
            try {
                // Only IOException is caught around these two calls.
                FirebaseInstallations.getInstance().delete()
                FirebaseMessaging.getInstance().deleteToken()
            } catch (e: IOException) {
                // ignore
            }
        }
    }

    fun requestSmsCode() {
        viewModelScope.launch {
            try {
                interactor.requestResetPin().await()
                smsCodeRequestedEvent.call()
            } catch (e: Exception) {
                errorOther.call()
                loggingManager.logError(e)
            }
        }
    }

    fun setSmsVerification(smsVerification: Boolean) {
        this.smsVerification = smsVerification
    }

    fun confirm(smsCode: String) {
        viewModelScope.launch {
            loading.value = true
            try {
                val token = resetPinRepository.verifyResetCode(smsCode)
                // A null token goes to resetPin, which starts its own coroutine, so loading
                // becomes false before the reset finishes.
                token?.let {
                    Preferences.registrationToken = it
                    registrationSuccessEvent.call()
                } ?: resetPin()

            } catch (e: Exception) {
                // ApiException is the import alias for the MyID SDK's ApiResponseException.
                if (e is ApiException) {
                    // This error code is reported as a wrong code rather than shown as a message.
                    if (e.error.code == -32006) {
                        errorSmsIncorrect.call()
                    } else {
                        // Passes the server message as the event value, whereas call() fires the
                        // event with no message.
                        errorOther.value = e.error.message
                    }
                } else {
                    errorOther.call()
                }

                e.printStackTrace()
                loggingManager.logError(e)
            }
            // Runs after both a success and a caught failure, so the spinner does not stay on
            // after an error.
            loading.value = false
        }
    }

    fun requestResetPin() {
        viewModelScope.launch {
            try {
                val response = resetPinRepository.requestResetPinStatus()
                // Refresh is turned off only when the status request succeeds; on failure
                // isRefreshEnabled keeps its previous value.
                isRefreshEnabled.value = false
            } catch (e: Exception) {
                errorOther.call()
                loggingManager.logError(e)
            }
        }
    }
}
