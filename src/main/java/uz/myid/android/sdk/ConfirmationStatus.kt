package uz.myid.android.sdk

/** Where a request held for an OTP confirmation stands (HeldRequestOtpVerification.getStatus). */
enum class ConfirmationStatus {
    WAITING,
    CANCELED,
    INPUTTED,
    WRONG_RETRY_SUCCESS,
    WRONG_RETRY_ERROR,
    WRONG_RETRY_TIMEOUT,
}
