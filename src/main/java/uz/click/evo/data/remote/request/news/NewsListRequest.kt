/*
 * Moshi paging body whose defaults ask for page 1 of 10 items.
 */
package uz.click.evo.data.remote.request.news

import com.squareup.moshi.Json

data class NewsListRequest(
        @Json(name = "page_number") val pageNumber: Int = 1,
        @Json(name = "page_size") val pageSize: Int = 10
)
