/*
 * Request body carrying one news_id, sent as 0 when left unset.
 */
package uz.click.evo.data.remote.request.news

import com.squareup.moshi.Json

data class StoryViewRequest(
    @field:Json(name = "news_id")
    val id: Long = 0L
)
