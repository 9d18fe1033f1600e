/*
 * Progress level mapped by Moshi, with a title, a description, a list of UserPrivilegeResponse and
 * an action; level defaults to 1, and privileges and action stay null when omitted.
 */
package uz.click.evo.data.remote.response.settings

import com.squareup.moshi.Json

data class UserProgressPrivilegeResponse(
    @Json(name = "level")
    var level: Int = 1,
    @Json(name = "title")
    var title: String = "",
    @Json(name = "description")
    var description: String = "",
    @Json(name = "privileges")
    var privileges: List<UserPrivilegeResponse>? = null,
    @Json(name = "action")
    var action: UserActionResponse? = null,
)
