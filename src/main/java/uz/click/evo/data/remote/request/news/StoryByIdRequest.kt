package uz.click.evo.data.remote.request.news

import uz.myid.android.sdk.zaa

/**
 * The id defaults to 0L when no argument is passed.
 */
data class StoryByIdRequest(
    @field:zaa(name = "news_id")
    val pageSize: Long = 0L
)
