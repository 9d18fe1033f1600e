package uz.myid.android.sdk

/**
 * Sms verify request
 *
 * @param confirmCode code received by sms and used to check value of authenticasion
 */
data class SmsVerifyRequest(
    @t3d(name = "confirm_code")
    val confirmCode: String,
)
