package uz.myid.android.sdk

/** What the SMS screen sends its view model: the screen started, the code field lost focus. */
sealed interface SmsVerificationEvent {
    data object Start : SmsVerificationEvent
    data class ResendLoading(val isSmsFilled: Boolean) : SmsVerificationEvent
}

/** Where the SMS screen goes after its view model's work. */
sealed interface ResendEvent {
    /** The support link from the mini apps' settings. */
    data class SettingsLoaded(val settings: String) : ResendEvent
    data object Register : ResendEvent
    data object Login : ResendEvent
    data object Pin : ResendEvent
    data object ResetPinDone : ResendEvent
}

/** How a new code was asked for, as the resend analytics event names it. */
enum class OtpResendAction(val key: String) {
    SMS("sms"),
    PHONE_CALL("phone_call"),
}

/** Registration goes to the marketing SDK as its log line "registration". */
fun SdkMessagingService.trackRegistration() {
    sendLog("registration", null)
}
