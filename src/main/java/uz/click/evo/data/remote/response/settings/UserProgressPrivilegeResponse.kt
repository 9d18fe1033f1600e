package uz.click.evo.data.remote.response.settings

import uz.myid.android.sdk.zaa

/**
 * Level defaults to 1 and the texts to empty; privileges and action may be null.
 */
data class UserProgressPrivilegeResponse(
    @zaa(name = "level")
    var level: Int = 1,
    @zaa(name = "title")
    var title: String = "",
    @zaa(name = "description")
    var description: String = "",
    @zaa(name = "privileges")
    var privileges: List<UserPrivilegeResponse>? = null,
    @zaa(name = "action")
    var action: UserActionResponse? = null,
)
