package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Sms verify request
 *
 * @param confirmCode code received by sms and used to check value of authenticasion
 */
data class SmsVerifyRequest(
    @Json(name = "confirm_code")
    val confirmCode: String,
)
