/*
 * Runs one identification attempt. StartEvent fixes a per-install unique id and picks the
 * request's identity: a 32-character sdkHash used as a session token, or a checked birth date
 * together with a passport number or a PINFL. Photo events send a bitmap through a lazily created
 * EncryptionService along with whatever identity fields StartEvent left. Each outcome replaces
 * uiState through updateState. Retry timing goes to a ProcessingController bound to
 * viewModelScope, which RetryEvent starts and ResetEvent resets.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import uz.myid.android.sdk.capture.MyIdException

/**
 * Identification request values are read from MyIdConfigHolder. Outcomes are published through uiState.
 */
internal class IdentificationViewModel : BaseViewModel4() {
    /**
     * Created on first use through getService, so events that make no server call never build it.
     */
    private val service = lazy {
        EncryptionService()
    }

    private val state = MutableStateFlow(IdentificationState())

    val uiState = state.asStateFlow()

    /**
     * Runs on viewModelScope, so any work it starts is cancelled with the view model.
     */
    private val processor = ProcessingController(viewModelScope)

    val processingState = processor.state

    /** Liveness advice from the server's answer to a photo; the screen shows it with Try again. */
    private val advice = MutableSharedFlow<MyIdLivenessAdviceModel>()

    val livenessAdvice = advice.asSharedFlow()

    var uniqueId: String? = null
    var passport: String? = null
    var pinfl: String? = null
    /**
     * StartEvent resets this to "" rather than null; it holds the ISO birth date only after that
     * date passes validation.
     */
    var dateOfBirth: String? = ""
    var sessionToken: String? = null
    var pendingMessage = ""

    companion object {
        /**
         * Builds a whole new state on every call: any argument not passed falls back to its
         * default, so loading, succeeded, exception and response are cleared. loadingMessage is
         * the only value kept when it is not given. For example, updateState(c) after a cancel
         * clears loading and any error.
         */
        private fun updateState(
            c: IdentificationViewModel,
            isLoading: Boolean = false,
            loadingMessage: String? = null,
            exception: MyIdException? = null,
            isSuccess: Boolean = false,
            needRetry: Boolean? = null,
            imageResponse: MyIdHttpResponse? = null
        ) {
            c.state.update { currentState ->
                IdentificationState(
                    loading = isLoading,
                    loadingMessage = loadingMessage ?: currentState.loadingMessage,
                    exception = exception,
                    succeeded = isSuccess,
                    frc = needRetry,
                    response = imageResponse
                )
            }
        }

        private fun getService(c: IdentificationViewModel): EncryptionService = c.service.value

        /**
         * Shows a loading message in the locale's language, then publishes either the server's
         * answer to the session or a mapped error.
         */
        fun startIdentification(c: IdentificationViewModel, sessionKey: String, startedFrontCamera: Boolean) {
            // "en" and "ru" get their own texts; any other language gets the third text.
            val loadingMessage = if (MyIdConfigHolder.locale.language == "en") {
                "Identification is in progress"
            } else if (MyIdConfigHolder.locale.language == "ru") {
                "Проводится идентификация"
            } else {
                "Identifikatsiya amalga oshirilmoqda"
            }

            updateState(
                c = c,
                isLoading = true,
                loadingMessage = loadingMessage
            )

            c.viewModelScope.launch {
                // The server answers the session with the photo's result, or fails.
                try {
                    updateState(c = c, isSuccess = true, imageResponse = getService(c).startSession(sessionKey, startedFrontCamera))
                } catch (e: Throwable) {
                    updateState(c = c, exception = ErrorMapper.createException(e.message, null))
                }
            }
        }
    }

    fun onEvent(event: IdentificationEvent) {
        when (event) {
            is StartEvent -> {
                val context = event.context

                // Reuses the id stored in private preferences and stores a new UUID when none
                // exists. If preferences throw, a fresh UUID is used without being stored, so it
                // changes on every start.
                CipherHolder.uniqueId = try {
                    val sharedPreferences = context.getSharedPreferences("MYID_SHARED_PREFS", Context.MODE_PRIVATE)
                    sharedPreferences.getString("MYID_UNIQUE_ID", null)
                        ?: UUID.randomUUID().toString().also { newLuid ->
                            sharedPreferences.edit {
                                putString("MYID_UNIQUE_ID", newLuid)
                            }
                        }
                } catch (e: Throwable) {
                    UUID.randomUUID().toString()
                }

                uniqueId = CipherHolder.uniqueId

                // Clears identity fields from an earlier start so that only one kind of identity
                // is sent.
                pinfl = null
                passport = null
                dateOfBirth = ""
                sessionToken = null

                val sessionCode = MyIdConfigHolder.sdkHash
                val isSessionCodeValid = try {
                    sessionCode.length > 0 && sessionCode.length == 32
                } catch (e: Throwable) {
                    false
                }
                // A 32-character sdkHash becomes the session token, and the method returns without
                // changing uiState.
                if (isSessionCodeValid) {
                    sessionToken = MyIdConfigHolder.sdkHash
                    return
                }

                // The birth date must be valid, meet MyIdConfigHolder.minAge and convert to a non-empty
                // ISO string. Otherwise the date error is raised.
                val validationException: MyIdException? = if (
                    DateUtils4.isValidDate(MyIdConfigHolder.dateOfBirth) &&
                    DateUtils4.isOlderThan(MyIdConfigHolder.dateOfBirth, MyIdConfigHolder.minAge) &&
                    DateUtils4.toIsoDate(MyIdConfigHolder.dateOfBirth).isNotEmpty()
                ) {
                    dateOfBirth = DateUtils4.toIsoDate(MyIdConfigHolder.dateOfBirth)
                    val documentNumber = MyIdConfigHolder.passportData
                    val isPassport = try {
                        // matches() needs the whole string to fit two letters and then seven
                        // digits, so "aa1234567" passes and is stored as "AA1234567".
                        Pattern.compile("[a-zA-Z]{2}[0-9]{7}").matcher(documentNumber).matches()
                    } catch (e: Throwable) {
                        false
                    }
                    if (isPassport) {
                        passport = MyIdConfigHolder.passportData.uppercase()
                        return
                    }
                    // Checked only when the value is not a passport number, so a passport wins if
                    // both checks would pass.
                    if (PinflValidator.isValidPinfl(MyIdConfigHolder.passportData)) {
                        pinfl = MyIdConfigHolder.passportData
                        return
                    }
                    val message = if (MyIdConfigHolder.locale.language == "en") {
                        "Either passport (9 characters) or PINFL (14 characters) should be entered"
                    } else if (MyIdConfigHolder.locale.language == "ru") {
                        "Пожалуйста введите реквизиты паспорта (9 символов), либо ПИНФЛ (14 символов)"
                    } else {
                        "Iltimos pasport ma'lumotlarini (9 belgi) yoki JSHSHIRni (14 belgi) kiriting"
                    }
                    ErrorMapper.createException(message, null)
                } else {
                    val message = if (MyIdConfigHolder.locale.language == "en") {
                        "Incorrect format of date of birth"
                    } else if (MyIdConfigHolder.locale.language == "ru") {
                        "Неверный формат даты рождения"
                    } else {
                        "Tug'ilgan sana formati noto'g'ri"
                    }
                    ErrorMapper.createException(message, null)
                }

                // Reached only on failure paths, because each accepted identity returns early;
                // this publishes the date error or the document error.
                updateState(
                    c = this,
                    exception = validationException
                )
            }

            is SetBase64 -> {
                val captureMessage = if (MyIdConfigHolder.locale.language == "en") {
                    "Capturing photo"
                } else if (MyIdConfigHolder.locale.language == "ru") {
                    "Съемка фото"
                } else {
                    "Suratga olinmoqda"
                }

                // Both updates keep loading true, and the second replaces the first message before
                // the photo is sent.
                updateState(
                    c = this,
                    isLoading = true,
                    loadingMessage = captureMessage
                )

                val sendingMessage = if (MyIdConfigHolder.locale.language == "en") {
                    "Sending photo"
                } else if (MyIdConfigHolder.locale.language == "ru") {
                    "Отправка фото"
                } else {
                    "Rasm yuborilmoqda"
                }

                updateState(
                    c = this,
                    isLoading = true,
                    loadingMessage = sendingMessage
                )

                submitPhoto(event.imageBitmap, event.sensorEventChangedCount, event.rcToken)
            }

            is CaptureEvent -> {
                // The taken picture goes to the server like SetBase64's bitmap.
                val bitmap = try {
                    event.image.toBitmap()
                } finally {
                    // The image is closed even when the conversion throws.
                    event.image.close()
                }
                // No message is passed, so the previous loading message stays on screen.
                updateState(c = this, isLoading = true)
                // A camera capture has no sensor count or rcToken, so 0 and null are sent.
                submitPhoto(bitmap, 0, null)
            }

            is RetryEvent -> {
                processor.start(event.duration)
            }

            is CancelEvent -> {
                // An empty message replaces the old one, because only null keeps the previous
                // text.
                updateState(
                    c = this,
                    isLoading = true,
                    loadingMessage = ""
                )
                viewModelScope.launch {
                    // Reloads the SDK's settings for the locale before the next attempt.
                    try {
                        getService(this@IdentificationViewModel).loadSettings(MyIdConfigHolder.locale)
                        // Success returns the state to its defaults, ending the loading shown
                        // above.
                        updateState(this@IdentificationViewModel)
                    } catch (e: Throwable) {
                        updateState(this@IdentificationViewModel, exception = ErrorMapper.createException(e.message, null))
                    }
                }
            }

            is ResetEvent -> {
                processor.reset()
            }

            is CloseEvent -> {
                // Resets every state field except the loading message.
                updateState(this)
            }
        }
    }

    /** Sends the photo; the server's answer ends the run, or its failure is published. */
    private fun submitPhoto(image: Bitmap?, sensorEventChangedCount: Int, rcToken: String?) {
        viewModelScope.launch {
            try {
                // Sends every identity field as StartEvent left it, so at most one of passport,
                // pinfl and sessionToken is normally set.
                val response = getService(this@IdentificationViewModel)
                    .sendPhoto(image, sensorEventChangedCount, rcToken, uniqueId, passport, pinfl, dateOfBirth, sessionToken)
                updateState(this@IdentificationViewModel, isSuccess = true, imageResponse = response)
            } catch (e: Throwable) {
                updateState(this@IdentificationViewModel, exception = ErrorMapper.createException(e.message, null))
            }
        }
    }
}
