/*
 * Drives an SMS confirmation screen by exposing LiveData for input validity, the entered code,
 * errors, timeouts and the server response, and by replaying a stored network request. The UI
 * feeds typed text through onPhoneTextChanged and submitSmsCode. requestRetain must be assigned
 * before requestSmsCode sends it through SmsConfirmationRepository. Outcomes reach observers only
 * through postValue on these fields, never through return values, so the screen learns results by
 * observing.
 */
package uz.click.evo.ui.verification

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import uz.tbm.antifraudmobilesdk.network.model.ApiError
import network.NetworkError
import network.NoInternetException
import network.RequestData
import network.ServerTimeoutException
import uz.click.evo.core.base.BaseViewModel
import kg.d0_2
import kg.y_2
import uz.click.evo.utils.livedata.SingleLiveEvent
import util.formatPhone
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.SmsConfirmationRepository
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.launch

class NumberVerificationViewModel(
    private val smsConfirmationRepository: SmsConfirmationRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    private val phoneValid = MutableLiveData<Boolean>()
    private val smsCodeInput = MutableLiveData<String>()
    private val errorEvent = MutableLiveData<String>()
    private val timeoutEvent = SingleLiveEvent<Boolean>()
    private val responseMessage = MutableLiveData<String>()
    private val submitEnabled = MutableLiveData<Boolean>()
    /**
     * Read and formatted once at construction, so a later change to Preferences.phoneNumber is not
     * reflected here.
     */
    private val phoneNumber = Preferences.phoneNumber.formatPhone()
    var canRetry = false

    init {
        // Starts false so submit stays disabled until onPhoneTextChanged sees exactly five
        // characters.
        submitEnabled.value = false
        phoneValid.value = false
    }

    /**
     * Must be set before requestSmsCode runs, because reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestRetain: RequestData

    fun submitSmsCode(smsCode: String) {
        // Only a code of exactly five characters is posted; "1234" or "123456" is silently
        // ignored.
        if (smsCode.length == 5) {
            smsCodeInput.postValue(smsCode)
        }
    }

    fun getPhoneValid(): MutableLiveData<Boolean> {
        return phoneValid
    }

    fun getPhoneNumber(): String {
        return phoneNumber
    }

    fun getErrorEvent(): MutableLiveData<String> {
        return errorEvent
    }

    fun getTimeoutEvent(): SingleLiveEvent<Boolean> {
        return timeoutEvent
    }

    fun getResponseMessage(): MutableLiveData<String> {
        return responseMessage
    }

    fun getSmsCodeInput(): MutableLiveData<String> {
        return smsCodeInput
    }

    fun getSubmitEnabled(): MutableLiveData<Boolean> {
        return submitEnabled
    }

    fun requestSmsCode() {
        scope.launch {
            // A null json falls back to "{}", so a body is always built and sent.
            val requestBody = d0_2.a.b(requestRetain.json
                ?: "{}", y_2.e.b("application/json; charset=utf-8"))
            try {
                val response = smsConfirmationRepository.sendRequest(
                    requestRetain.url,
                    requestRetain.timeout,
                    requestBody,
                    requestRetain.headers
                )
                // A null result is posted as "{}", so observers always receive a string.
                responseMessage.postValue(response.k() ?: "{}")

            } catch (e: NetworkError) {
                timeoutEvent.postValue(true)
            } catch (e: ApiError) {
                errorEvent.postValue(e.errorMessage)
            } catch (e: Exception) {
                // NetworkError and ApiError are caught first. Connectivity and timeout failures
                // are reported as a timeout. Any other exception is only recorded to Crashlytics
                // and posts no event.
                when (e) {
                    is SocketTimeoutException, is UnknownHostException, is NoInternetException, is ServerTimeoutException -> {
                        timeoutEvent.postValue(true)
                    }

                    else -> {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }

    fun onPhoneTextChanged(text: String) {
        // Valid here only means non-empty, and it is set synchronously, unlike submitEnabled.
        phoneValid.value = text.length > 0

        // For example, "12345" enables submit, while "1234" or "123456" disables it; the change
        // arrives later via postValue.
        if (text.length == 5) {
            submitEnabled.postValue(true)
        } else {
            submitEnabled.postValue(false)
        }
    }

    companion object

}
