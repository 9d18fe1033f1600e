package uz.click.evo.data.remote.response.news

import be.g_2

/**
 * Carries only the like count, which defaults to 0.
 */
data class NewsLikeResponse (
    @g_2(name = "likes_count")
    val likesCount: Int = 0)
