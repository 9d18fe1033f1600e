package uz.click.evo.data.remote.response.settings

import uz.myid.android.sdk.zaa

/**
 * Level and topLevel both default to 1; title defaults to empty.
 */
data class UserProgressStatus(
    @zaa(name = "level")
    var level: Int = 1,
    @zaa(name = "topLevel")
    var topLevel: Int = 1,
    @zaa(name = "title")
    var title: String = ""
)
