/*
 * Moshi paging request whose defaults ask for page 1 with 10 items.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class StoryListRequest(
    @field:Json(name = "page_number") val pageNumber: Int = 1,
    @field:Json(name = "page_size") val pageSize: Int = 10,
)
