package uz.click.evo.data.remote.request.identification

import uz.myid.android.sdk.zaa

/**
 * passData and pinfl may be null; isResident defaults to true unless overridden.
 */
data class IdentificationRequest(
    @zaa(name = "pass_data")
    val passData: String? = null,
    @zaa(name = "pinfl")
    val pinfl: String? = null,
    @zaa(name = "birth_date")
    val birthDate: String = "",
    @zaa(name = "is_resident")
    val isResident: Boolean = true,
    @zaa(name = "photo_from_camera")
    val photoFromCamera: FromCamera = FromCamera()
)
