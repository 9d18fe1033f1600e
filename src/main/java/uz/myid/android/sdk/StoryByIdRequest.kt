/*
 * Serializes the pageSize value under the news_id JSON key, defaulting to 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class StoryByIdRequest(
    @field:Json(name = "news_id")
    val pageSize: Long = 0
)
