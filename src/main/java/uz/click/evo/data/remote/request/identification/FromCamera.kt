/*
 * Holds one front string, nested in IdentificationRequest as photo_from_camera.
 */
package uz.click.evo.data.remote.request.identification

import com.squareup.moshi.Json

data class FromCamera(
    @Json(name = "front")
    val front: String = ""
)
