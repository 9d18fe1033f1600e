/*
 * Request body for face confirmation, made of an application id, birth date and document.
 */
package uz.tbm.antifraudmobilesdk.network.request

import androidx.annotation.Keep

@Keep
data class ConfirmFaceRequest(
    val applicationId: String,
    val birthDate: String,
    val document: String
)
