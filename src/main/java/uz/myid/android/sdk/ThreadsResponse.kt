/*
 * Moshi response body holding the list read from the JSON "threads" key.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ThreadsResponse(
    @field:Json(name = "threads")
    val threads: List<ThreadDto>
)
