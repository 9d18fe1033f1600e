/*
 * Request body carrying one non-null search term under the JSON key search.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MenuServiceSearchRequest(
    @Json(name = "search")
    val searchKey: String
)
