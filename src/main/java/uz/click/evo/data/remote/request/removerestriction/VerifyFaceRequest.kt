package uz.click.evo.data.remote.request.removerestriction

import androidx.annotation.Keep
import uz.click.evo.data.remote.request.identification.FromCamera
import uz.myid.android.sdk.zaa

/**
 * Both fields are nullable and default to null, so either may be left unset.
 */
@Keep
data class VerifyFaceRequest(
    @zaa(name = "photo_from_camera")  val photoFromCamera: FromCamera? = null,
    @zaa(name = "vendor")  val vendor: String? = null,
)
