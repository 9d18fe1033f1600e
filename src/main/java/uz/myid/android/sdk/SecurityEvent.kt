package uz.myid.android.sdk

/**
 * The security screen's one-off events (OtpVerificationViewModel4's events, written from its
 * emitters and the screen's route): the log-out sequence finished, face pay needs identification,
 * and the three rows that leave the screen (trusted devices, change PIN, malware check).
 */
sealed interface SecurityEvent {
    data object ChecksCompleted : SecurityEvent
    data object IdentificationRequired : SecurityEvent
    data object ItemSelected : SecurityEvent
    data object Cancelled : SecurityEvent
    data object NavigateBack : SecurityEvent
}
