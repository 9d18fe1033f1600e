/*
 * Drives an SMS confirmation step: it checks typed codes against a 4 to 10 character length, can
 * trigger a verification call, and resends a stored request. requestRetain must be assigned before
 * sendRequest or isCardAdd is used, or the lateinit access throws. The outcome reaches the UI
 * through separate holders: the raw response body, an API error, or a one-shot event for
 * connectivity failures.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import uz.tbm.antifraudmobilesdk.model.NetworkException

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.awaitFirstOrNull
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.repository.AuthRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SmsConfirmationViewModel(
    private val smsConfirmationRepository: ConfirmationApi,
    private val authRepository: AuthRepository,
    private val loggingManager: LoggingManager,
    private val settingsStorageLegacy: SettingsStorageLegacy,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {

    val smsCodeLiveData = StateLiveData<String>()
    val errorLiveData = StateLiveData<ErrorInfo2>()
    val requestSentEvent = LiveEvent<Boolean>()
    val responseLiveData = StateLiveData<String>()

    val isSmsCodeValid = StateLiveData<Boolean>()

    val pendingEvent = LiveEvent<Boolean>()

    /**
     * Holds the masked phone number read from legacy settings.
     */
    val language: String = TextFormatUtils.maskPhoneNumber(settingsStorageLegacy.phoneNumber)

    init {
        // Starts false and stays false until validateInput receives an input of acceptable length.
        isSmsCodeValid.postValue(false)
    }

    var isActive: Boolean = false
        set(value) {
            field = value
        }

    fun sendSmsCode() {
        scope.launch {
            authRepository.callVerificationIVR().awaitFirstOrNull()
            // Fires once the call's publisher emits or completes, even when it completes without a
            // value.
            pendingEvent.value = true
        }
    }

    fun onSmsCodeChanged(smsCode: String) {
        // A code outside 4..10 characters is dropped, so smsCodeLiveData keeps the last accepted
        // code. For example, after "1234" is accepted, typing "123" leaves it at "1234".
        if (smsCode.length in smsCodeLengthRange) {
            smsCodeLiveData.value = smsCode
        }
    }

    lateinit var requestRetain: RequestParams
    val isCardAdd: Boolean
        get() = requestRetain.url.let {
            it == "card.add"
        }

    fun sendRequest() {
        scope.launch {
            // A null stored body is sent as an empty JSON object.
            val body: RequestBody = (requestRetain.body ?: "{}")
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            try {
                val response = smsConfirmationRepository.resend(
                    requestRetain.url,
                    requestRetain.requestId,
                    body,
                    requestRetain.headers
                )

                responseLiveData.value = response.string() ?: "{}"
            } catch (e: UnauthorizedException) {
                // ignored
            } catch (e: ApiResponseException) {
                // API errors carry their parsed error info straight to the UI.
                errorLiveData.value = e.error
            } catch (e: Exception) {
                // Timeouts, unknown hosts, NetworkException and ApiException4 only raise
                // requestSentEvent, and any other exception is reported through AppLogger. An
                // UnauthorizedException is caught earlier and produces no output.
                when (e) {
                    is SocketTimeoutException,
                    is UnknownHostException,
                    is NetworkException,
                    is ApiException4 -> requestSentEvent.value = true
                    else -> AppLogger.getInstance().report(e)
                }
            }
        }
    }

    fun validateInput(input: String) {
        if (input.length in smsCodeLengthRange) {
            isSmsCodeValid.value = true
        } else {
            isSmsCodeValid.value = false
        }
    }

    companion object {
        private val smsCodeLengthRange = 4..10
    }
}
