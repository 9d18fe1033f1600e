package uz.myid.android.sdk

/**
 * One-off events of OtpVerificationViewModel5 (the delete-account info step): Submit moves on to the
 * reasons, Resend leaves the flow (the screen's change-mind button).
 */
sealed interface OtpVerificationEvent {
    data object Submit : OtpVerificationEvent
    data object Resend : OtpVerificationEvent
}

/** The step OtpVerificationViewModel5 is at; written from its setStatus calls. */
enum class OtpVerificationStatus { Loading, Submitting }

/** Sent each time the delete-account info screen starts, as the reason screen sends its own view event. */
data object DeleteAccountInfoViewEvent : AnalyticsEvent {
    override val eventName: String get() = "delete_account_info_view"
}
