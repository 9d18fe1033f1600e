/*
 * Holds the face-pay switch, read by Moshi from atto_face_pay_enabled and off by default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AttoFacePayRequest(
    @Json(name = "atto_face_pay_enabled")
    val facePayEnabled: Boolean = false
)
