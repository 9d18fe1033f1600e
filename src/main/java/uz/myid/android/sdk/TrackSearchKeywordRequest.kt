/*
 * Moshi request body holding a mutable keyword plus Int type and isFound values.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class TrackSearchKeywordRequest(
    @field:Json(name = "keyword") var keyword: String,
    @field:Json(name = "type") val type: Int,
    @field:Json(name = "isFound") val isFound: Int
)
