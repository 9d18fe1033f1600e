/*
 * Moshi model carrying one image_url value from the JSON response.
 */
package uz.click.evo.data.remote.response.settings

import com.squareup.moshi.Json

data class ProfilePicResponse(
    @Json(name = "image_url") var profilePicUrl: String = "",
)
