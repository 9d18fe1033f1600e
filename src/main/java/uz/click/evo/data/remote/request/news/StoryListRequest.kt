/*
 * Paging request body whose page_number defaults to 1 and page_size to 10.
 */
package uz.click.evo.data.remote.request.news

import com.squareup.moshi.Json

data class StoryListRequest(
    @field:Json(name = "page_number")
    val pageNumber: Int = 1,
    @field:Json(name = "page_size")
    val pageSize: Int = 10
)
