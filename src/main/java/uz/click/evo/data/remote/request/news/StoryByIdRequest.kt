/*
 * Moshi request body that sends pageSize under the JSON key news_id, defaulting to 0.
 */
package uz.click.evo.data.remote.request.news

import com.squareup.moshi.Json

data class StoryByIdRequest(
    @field:Json(name = "news_id")
    val pageSize: Long = 0L
)
