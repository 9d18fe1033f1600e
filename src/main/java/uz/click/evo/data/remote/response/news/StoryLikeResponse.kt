/*
 * Carries a story's like count, read from the JSON key likes_count.
 */
package uz.click.evo.data.remote.response.news

import com.squareup.moshi.Json

data class StoryLikeResponse(
    @field:Json(name = "likes_count")
    val likesCount: Int = 0
)
