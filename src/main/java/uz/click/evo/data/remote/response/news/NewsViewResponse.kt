package uz.click.evo.data.remote.response.news

import be.g_2

/**
 * Carries only the view count, which defaults to 0.
 */
data class NewsViewResponse (
        @g_2(name = "views_count")
        val viewCount: Int = 0)
