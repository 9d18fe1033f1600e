package uz.click.evo.data.remote.request.news

import uz.myid.android.sdk.zaa

/**
 * The id defaults to 0L when none is passed at construction.
 */
data class StoryViewRequest(
    @field:zaa(name = "news_id")
    val id: Long = 0L
)
