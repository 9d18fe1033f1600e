/*
 * Moshi request body carrying one Long, serialized under the news_id key.
 */
package uz.click.evo.data.remote.request.news

import com.squareup.moshi.Json

data class NewsByIdRequest(
    @Json(name = "news_id") val pageSize: Long = 0)
