package uz.click.evo.data.remote.response.news

import uz.myid.android.sdk.zaa

/**
 * The default adds a no-argument constructor, and an unset likesCount reads as 0.
 */
data class StoryLikeResponse(
    @field:zaa(name = "likes_count")
    val likesCount: Int = 0
)
