/*
 * Privilege entry mapped by Moshi, with text and icon both defaulting to empty strings.
 */
package uz.click.evo.data.remote.response.settings

import com.squareup.moshi.Json

data class UserPrivilegeResponse(
    @Json(name = "text")
    var text: String = "",
    @Json(name = "icon")
    var icon: String = "",
)
