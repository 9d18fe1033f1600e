/*
 * Immutable state of an SMS code verification screen, whose default values describe a fresh
 * screen.
 */
package uz.myid.android.sdk

data class SmsVerificationState(
    val smsCode: String = "",
    val isVerifying: Boolean = false,
    val isResendLoading: Boolean = false,
    val isSupportLoading: Boolean = false,
    val fieldErrorMessage: String? = null,
    val timeLeft: Int = 60,
    val isRequestedBySms: Boolean = true,
    val imei: String = "",
    val phoneNumber: String = "",
    val isSmsFilled: Boolean = false,
    val isResetPin: Boolean = false,
    val useGeneralKeyboardForOtp: Boolean = false,
    val isDeletedAccount: Boolean = false,
    val isTimerRunning: Boolean = false,
)
