/*
 * Gathers identification fields for JSON: pass_data and pinfl are nullable, isResident defaults to
 * true, and photoFromCamera defaults to a fresh FromCamera.
 */
package uz.click.evo.data.remote.request.identification

import com.squareup.moshi.Json

data class IdentificationRequest(
    @Json(name = "pass_data")
    val passData: String? = null,
    @Json(name = "pinfl")
    val pinfl: String? = null,
    @Json(name = "birth_date")
    val birthDate: String = "",
    @Json(name = "is_resident")
    val isResident: Boolean = true,
    @Json(name = "photo_from_camera")
    val photoFromCamera: FromCamera = FromCamera()
)
