/*
 * Request body pairing a phone number and application id with an SMS code.
 */
package uz.tbm.antifraudmobilesdk.network.request

import androidx.annotation.Keep

@Keep
data class SmsCodeVerifyRequest(
    val phone: String,
    val applicationId: String,
    val smsCode: String
)
