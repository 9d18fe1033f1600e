package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * JSON field names come from Json; every field has a default.
 */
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
