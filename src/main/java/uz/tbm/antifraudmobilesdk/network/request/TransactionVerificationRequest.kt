/*
 * Request body that ties an application's session to an SMS code.
 */
package uz.tbm.antifraudmobilesdk.network.request

import androidx.annotation.Keep

@Keep
data class TransactionVerificationRequest(
    val applicationId: String,
    val sessionId: String,
    val smsCode: String
)
