package uz.myid.android.sdk

/**
 * JSON field names come from JsonName; every field has a default.
 */
data class IdentificationRequest(
	@JsonName(name = "pass_data")
	val passData: String? = null,
	@JsonName(name = "pinfl")
	val pinfl: String? = null,
	@JsonName(name = "birth_date")
	val birthDate: String = "",
	@JsonName(name = "is_resident")
	val isResident: Boolean = true,
	@JsonName(name = "photo_from_camera")
	val photoFromCamera: FromCamera = FromCamera()
)
