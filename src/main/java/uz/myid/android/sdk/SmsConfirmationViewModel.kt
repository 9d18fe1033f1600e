package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.model.NetworkException

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SmsConfirmationViewModel(
    private val smsConfirmationRepository: UploadApi,
    private val authRepository: VerificationApi,
    private val loggingManager: ExceptionHandler,
    private val settingsStorageLegacy: UserPreferences,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    val smsCodeLiveData = StateLiveData<String>()
    val errorLiveData = StateLiveData<UzcardApiError>()
    val requestSentEvent = EventLiveData<Boolean>()
    val responseLiveData = StateLiveData<String>()

    val isSmsCodeValid = StateLiveData<Boolean>()

    val pendingEvent = EventLiveData<Boolean>()

    val language: String = TextFormatUtils.maskPhoneNumber(settingsStorageLegacy.getRegion())

    init {
        isSmsCodeValid.postValue(false)
    }

    var isActive: Boolean = false
        set(value) {
            field = value
        }

    /**
     * pendingEvent is set only after callVerificationIVR returns, and exceptions from that call
     * are not caught here.
     */
    fun sendSmsCode() {
        scope.launch {
            authRepository.callVerificationIVR(1)
            pendingEvent.value = true
        }
    }

    fun onSmsCodeChanged(smsCode: String) {
        // Codes outside 4..10 characters are ignored, so smsCodeLiveData keeps the last accepted
        // value.
        if (smsCode.length in smsCodeLengthRange) {
            smsCodeLiveData.value = smsCode
        }
    }

    override fun getRepository(): SystemInteractor {
        return systemInteractor
    }

    /**
     * Must be assigned before sendRequest or isCardAdd is used, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestRetain: RequestParams
    val isCardAdd: Boolean
        get() = requestRetain.method.let {
            it == "card.add"
        }

    fun sendRequest() {
        scope.launch {
            // A null body is sent as an empty JSON object.
            val body: RequestBody = (requestRetain.body ?: "{}")
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            try {
                val response = smsConfirmationRepository.upload(
                    requestRetain.method,
                    requestRetain.id,
                    body,
                    requestRetain.params
                )

                // Observers always receive a JSON string.
                responseLiveData.value = response.string() ?: "{}"
            } catch (e: UnauthorizedException) {
                // ignored
            } catch (e: ApiResponseException) {
                errorLiveData.value = e.error
            } catch (e: Exception) {
                // Timeouts, unknown hosts and the listed network and API exceptions only fire
                // requestSentEvent. Any other exception is logged and posts nothing.
                when (e) {
                    is SocketTimeoutException,
                    is UnknownHostException,
                    is NetworkException,
                    is ApiException -> requestSentEvent.value = true
                    else -> AppLogger.getInstance().logException(e)
                }
            }
        }
    }

    fun validateInput(input: String) {
        // Uses the same length rule as onSmsCodeChanged and checks only length, not the
        // characters.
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
