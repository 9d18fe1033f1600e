package uz.myid.android.sdk

import androidx.compose.ui.text.input.TextFieldValue

/**
 * What the phone input screen shows: the nine-digit local number typed so far, the language,
 * the field's error, and the flags of the pending requests and the language sheet.
 */
data class PhoneInputState(
    val phoneNumber: TextFieldValue = TextFieldValue(""),
    val language: Language = Language.UZBEK,
    val demoScreenEnabled: Boolean = false,
    val errorText: String? = null,
    val imei: String? = null,
    val isLoading: Boolean = false,
    val isPending: Boolean = false,
    val isLanguageSheetVisible: Boolean = false,
) {
    /** The number with its country code, as the server takes it. */
    val phone: String get() = "998" + phoneNumber.text

    /** A local number has nine digits. */
    val isPhoneValid: Boolean get() = phoneNumber.text.length == 9

    /** With the demo screen on, phone input was opened from it and the back arrow returns there. */
    val canGoBack: Boolean get() = demoScreenEnabled
}

/** One-off actions of the phone input screen, sent from [AuthViewModel] to the route. */
sealed interface PhoneInputEvent {
    /** The route reads the device id and hands it back through setImei. */
    data object RequestDeviceId : PhoneInputEvent
    data class DeviceRegistered(val phoneNumber: String, val imei: String, val smsVerification: Boolean) : PhoneInputEvent
    data object PublicOfferClick : PhoneInputEvent
    data object HideKeyboard : PhoneInputEvent
    data class BackClick(val value: Boolean) : PhoneInputEvent
    data class OpenSupportLink(val link: String) : PhoneInputEvent
    data object UpdateMindboxStatus : PhoneInputEvent
}
