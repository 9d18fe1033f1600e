/*
 * Immutable OTP sheet state holding the code, countdown, resend and button flags, error and
 * loading. timerText pads seconds, so 7 gives "00:07".
 */
package uz.myid.android.sdk

data class OtpSheetState(
    val code: String = "",
    val secondsLeft: Int = 60,
    val isTimerRunning: Boolean = true,
    val canResend: Boolean = false,
    val errorText: String? = null,
    val isButtonEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val useGeneralKeyboard: Boolean = false
) {
    /** Formatted as "00:SS". */
    val timerText: String get() = "00:${secondsLeft.toString().padStart(2, '0')}"
}
