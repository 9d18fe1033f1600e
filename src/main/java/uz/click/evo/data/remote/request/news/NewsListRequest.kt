package uz.click.evo.data.remote.request.news

import be.g_2

/**
 * Paging defaults to page 1 with ten items per page.
 */
data class NewsListRequest(
        @g_2(name = "page_number") val pageNumber: Int = 1,
        @g_2(name = "page_size") val pageSize: Int = 10
)
