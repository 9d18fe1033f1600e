package uz.myid.android.sdk

/**
 * Defaults ask for page 1, with 10 stories per page.
 */
data class StoryListRequest(
    @field:t3d(name = "page_number") val pageNumber: Int = 1,
    @field:t3d(name = "page_size") val pageSize: Int = 10,
)
