/*
 * Holds an API-reported error: an optional numeric code and a required message.
 */
package uz.tbm.antifraudmobilesdk.network.model

import androidx.annotation.Keep

@Keep
data class ApiError(
    val code: Int? = null,
    val message: String
) {
    override fun toString(): String {
        // A missing code prints as null, and the message is shown in single quotes.
        return "ApiError(code=$code, message='$message')"
    }
}
