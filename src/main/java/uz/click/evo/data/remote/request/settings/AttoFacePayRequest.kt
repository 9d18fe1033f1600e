/*
 * Wraps one read-only flag, false by default, serialized under atto_face_pay_enabled.
 */
package uz.click.evo.data.remote.request.settings

import com.squareup.moshi.Json

data class AttoFacePayRequest(

    @field:Json(name = "atto_face_pay_enabled")
    val facePayEnabled: Boolean = false
)
