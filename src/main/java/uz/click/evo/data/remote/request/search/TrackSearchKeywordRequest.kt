/*
 * Moshi body that reports a searched keyword, its type and whether it was found.
 */
package uz.click.evo.data.remote.request.search

import com.squareup.moshi.Json

data class TrackSearchKeywordRequest(
    @Json(name = "keyword") var keyword: String,
    @Json(name = "type") val type: Int,
    @Json(name = "isFound") val isFound: Int
)
