package uz.click.evo.data.remote.response.news

import uz.myid.android.sdk.zaa

/**
 * viewCount stays 0 when no value is set.
 */
data class StoryViewResponse(
    @field:zaa(name = "views_count")
    val viewCount: Int = 0
)
