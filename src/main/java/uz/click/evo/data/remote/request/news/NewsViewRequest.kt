package uz.click.evo.data.remote.request.news

import be.g_2

/**
 * Identifies one news item by its id, defaulting to 0.
 */
data class NewsViewRequest(
    @g_2(name = "news_id") val id: Long = 0)
