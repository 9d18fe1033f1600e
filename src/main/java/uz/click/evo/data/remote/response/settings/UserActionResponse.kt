/*
 * Moshi model for action entries: text, an isEnable flag and a deeplink string.
 */
package uz.click.evo.data.remote.response.settings

import com.squareup.moshi.Json

data class UserActionResponse(
    @Json(name = "text") var text: String = "",
    @Json(name = "isEnable") var isEnabled: Boolean = false,
    @Json(name = "deeplink") var deeplink: String = ""
)
