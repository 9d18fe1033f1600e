/*
 * Backs a pay-by-phone widget: keeps the phone field, the loading and warning state and the
 * permission dialog flag in uiState, and reports outcomes through the events flow. The field
 * starts with the stored phone number minus its country prefix, and contact picks and typing
 * update it. requestOtp either emits Held or looks up the service for the full phone and emits
 * Sent. Every requestOtp coroutine, however it ends, clears isLoading through onError.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement
import uz.click.evo.data.utils.rxrpc.RequestException

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PaymentPhoneViewModel(
    private val paymentPhoneInteractor: PaymentPhoneInteractor,
    private val appEventAnalytics: AppEventAnalytics,
    private val settingsDataStore: SettingsDataStore,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {
    val uiState = MutableStateFlow(PayPhoneWidgetState())
    private val mutableEvents = MutableSharedFlow<Any>()
    /**
     * When true, requestOtp emits Held with the current field text instead of calling the
     * interactor.
     */
    var isHeld = false
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    private val countryCode: String =
        (runBlocking { settingsDataStore.phoneNumber.first() } ?: "").removePrefix("998")

    /**
     * Holds the last nine-character input reported by updateNumberField, so the same number is
     * reported only once in a row.
     */
    private var lastNumber: String = ""

    init {
        updatePhoneValue(initialValue = TextFieldValue(countryCode))
    }

    fun requestOtp() {
        scope.launch {
            try {
                if (isHeld) {
                    mutableEvents.emit(
                        value = OtpRequestResult.Held(uiState.value.phoneNumber.text)
                    )
                    return@launch
                }
                uiState.update { it.copy(isLoading = true) }

                val response: QRCodeReaderElement = paymentPhoneInteractor.findService(
                    uiState.value.fullPhone
                )
                mutableEvents.emit(
                    value = OtpRequestResult.Sent(
                        response = response
                    )
                )
            } catch (exception: Exception) {
                // Only a server error surfaces a warning. Other exceptions change nothing beyond the
                // loading reset.
                if (exception is RequestException) {
                    uiState.update { state ->
                        state.copy(warningMessage = exception.errorObject.message)
                    }
                }
            }
        }.invokeOnCompletion { throwable ->
            onError(throwable)
        }
    }

    /**
     * Shows the permission dialog flag; isLoading is left untouched.
     */
    fun startLoading() {
        uiState.update { it.copy(permissionDialogVisible = true) }
    }

    fun stopLoading() {
        uiState.update { state ->
            state.copy(
                permissionDialogVisible = false,
            )
        }
    }

    fun clearError() {
        uiState.update { it.copy(warningMessage = null) }
    }

    fun onNumberChanged(number: String?) {
        // The contact click event is sent even when number is null.
        sendEvent(MainScreenEvent.PhoneContactClick)
        number?.let {
            val filteredNumber = it.replace(Regex("[ ()+-]"), "")
            val phoneNumber = when {
                // After spaces, brackets, plus signs and dashes are stripped, only the last nine
                // characters stay, so +998 (90) 123-45-67 becomes 901234567, with the cursor at
                // the end.
                filteredNumber.length > 9 -> filteredNumber.substring(filteredNumber.length - 9)
                else -> filteredNumber
            }
            val textFieldValue = TextFieldValue(phoneNumber, TextRange(phoneNumber.length))
            updatePhoneValue(initialValue = textFieldValue)
        }
    }

    fun updateNumberField(numberFieldValue: TextFieldValue) {
        uiState.update {
            it.copy(phoneNumber = numberFieldValue)
        }
        val text = numberFieldValue.text
        val length = text.length
        // Reports PhoneInput only for a complete nine-character number that differs from both the
        // prefilled value and the last reported one.
        if (length == 9 && text != countryCode && text != lastNumber) {
            lastNumber = text
            sendEvent(MainScreenEvent.PhoneInput(true))
        }
    }

    fun onNextClicked() {
        appEventAnalytics.track(event = AnalyticsEvent8.PayPhoneClicked.INSTANCE)

        sendEvent(MainScreenEvent.PhonePayClick)
    }

    private fun updatePhoneValue(initialValue: TextFieldValue) {
        uiState.update { state ->
            state.copy(phoneNumber = initialValue)
        }
    }

    private fun onError(error: Throwable?) {
        // The error argument is ignored; this only clears the loading flag.
        uiState.update { it.copy(isLoading = false) }
    }

}
