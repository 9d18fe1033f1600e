package uz.myid.android.sdk

/**
 * The delete-account security step's state (DeleteAccountSecurityViewModel): the reasons from the
 * route, the stored number masked, the confirmation dialog's 25-second countdown, and whether the
 * deletion is being sent. Written from the view model's copy calls.
 */
data class DeleteAccountState2(
    val reasons: String,
    val phoneNumber: String = "",
    val loading: Boolean = true,
    val showConfirmDialog: Boolean = false,
    val timerSeconds: Int = 25,
    val isDeleting: Boolean = false,
)

/** The security step's one-off events: Close leaves the flow (change mind), AccountDeleted goes on. */
sealed interface DeleteAccountEvent {
    data object Close : DeleteAccountEvent
    data class AccountDeleted(val phone: String) : DeleteAccountEvent
}

/** The OTP step's one-off effects (DeleteAccountOtpViewModel); the screen acts on NavigateNext. */
sealed interface DeleteAccountOtpEffect {
    data class CodeValidity(val isValid: Boolean) : DeleteAccountOtpEffect
    data object ShowResendLoading : DeleteAccountOtpEffect
    data object ResendCode : DeleteAccountOtpEffect
    data object ShowVerifyLoading : DeleteAccountOtpEffect
    data object ShowVerifyError : DeleteAccountOtpEffect
    data object NavigateNext : DeleteAccountOtpEffect
}

/** The dialog's cancel, which stops the countdown. */
data object CancelDeleteClick : AnalyticsEvent {
    override val eventName: String get() = "delete_account_cancel_delete_click"
}

/** The security step's confirm, which opens the dialog and starts the countdown. */
data object ConfirmDeleteClick : AnalyticsEvent {
    override val eventName: String get() = "delete_account_confirm_delete_click"
}

/** Sent with ConfirmDeleteClick: the countdown ends in the request for the deletion's code. */
data object ResendCodeClick : AnalyticsEvent {
    override val eventName: String get() = "delete_account_resend_code_click"
}

/** Sent each time the security step starts, as the info step sends its view event. */
data object DeleteAccountSecurityViewEvent : AnalyticsEvent {
    override val eventName: String get() = "delete_account_security_view"
}

/** Sent each time the OTP step starts. */
data object DeleteAccountOtpViewEvent : AnalyticsEvent {
    override val eventName: String get() = "delete_account_otp_view"
}
