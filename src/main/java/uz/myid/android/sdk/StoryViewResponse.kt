/*
 * Moshi model that maps the JSON views_count key to viewCount, with a default of 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class StoryViewResponse(
    @Json(name = "views_count") val viewCount: Int = 0
)
