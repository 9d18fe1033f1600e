/*
 * Moshi-mapped response holding one integer view count under the views_count key.
 */
package uz.click.evo.data.remote.response.news

import com.squareup.moshi.Json

data class NewsViewResponse (
        @Json(name = "views_count")
        val viewCount: Int = 0)
