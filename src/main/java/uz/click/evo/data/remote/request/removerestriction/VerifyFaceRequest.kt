/*
 * Moshi request body for a face check: a camera photo of type FromCamera, a vendor string and an
 * application id. Every field is nullable and defaults to null, so a caller may set only some of
 * them. Whether null fields appear in the JSON depends on the Moshi adapter's serializeNulls
 * setting.
 */
package uz.click.evo.data.remote.request.removerestriction

import androidx.annotation.Keep
import uz.click.evo.data.remote.request.identification.FromCamera
import com.squareup.moshi.Json

@Keep
data class VerifyFaceRequest(
    @Json(name = "photo_from_camera")  val photoFromCamera: FromCamera? = null,
    @Json(name = "vendor")  val vendor: String? = null,
    @Json(name = "application_id")  val applicationId: String? = null,
)
