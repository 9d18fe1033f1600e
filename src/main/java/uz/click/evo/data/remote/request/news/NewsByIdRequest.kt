package uz.click.evo.data.remote.request.news

import be.g_2

/**
 * Sends one news id under the key news_id, defaulting to 0.
 */
data class NewsByIdRequest(
    @g_2(name = "news_id") val pageSize: Long = 0)
