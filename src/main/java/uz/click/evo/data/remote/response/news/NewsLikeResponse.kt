/*
 * Moshi-mapped response holding one integer like count under likes_count.
 */
package uz.click.evo.data.remote.response.news

import com.squareup.moshi.Json

data class NewsLikeResponse (
    @Json(name = "likes_count")
    val likesCount: Int = 0)
