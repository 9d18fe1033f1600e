/*
 * Carries a session id and a nullable document-exists flag.
 */
package uz.tbm.antifraudmobilesdk.network.response

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class.
 */
@Keep
data class VerifySMSCodeResponse(
    val sessionId: String,
    val existDocument: Boolean?
)
