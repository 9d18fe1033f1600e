/*
 * Moshi-read like count from likes_count, zero when absent.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class StoryLikeResponse(
    @field:Json(name = "likes_count")
    val likesCount: Int = 0,
)
