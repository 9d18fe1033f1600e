package uz.click.evo.data.remote.request.news

import uz.myid.android.sdk.zaa

/**
 * With no arguments this asks for page 1 with 10 items per page.
 */
data class StoryListRequest(
    @field:zaa(name = "page_number")
    val pageNumber: Int = 1,
    @field:zaa(name = "page_size")
    val pageSize: Int = 10
)
