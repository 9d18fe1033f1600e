/*
 * Moshi model for the atto_face_pay_enabled flag; absent key means false.
 */
package uz.click.evo.data.remote.response.settings

import com.squareup.moshi.Json

data class AttoFacePayResponse(
    @Json(name = "atto_face_pay_enabled") val facePayEnabled: Boolean = false
)
