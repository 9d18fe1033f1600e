/*
 * Moshi request body sending one news id, with a default of 0.
 */
package uz.click.evo.data.remote.request.news

import com.squareup.moshi.Json

data class NewsViewRequest(
    @Json(name = "news_id") val id: Long = 0)
