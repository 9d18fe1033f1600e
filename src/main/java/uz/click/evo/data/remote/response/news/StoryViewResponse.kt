/*
 * Decodes the views_count key into viewCount; a missing key leaves 0.
 */
package uz.click.evo.data.remote.response.news

import com.squareup.moshi.Json

data class StoryViewResponse(
    @field:Json(name = "views_count")
    val viewCount: Int = 0
)
