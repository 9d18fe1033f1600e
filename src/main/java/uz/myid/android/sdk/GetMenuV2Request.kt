/*
 * Request body for a paged menu query; each field is optional and named by its JSON key.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GetMenuV2Request(
    @Json(name = "category_id")
    val categoryId: String? = null,
    @Json(name = "page")
    val page: Int? = null,
    @Json(name = "size")
    val size: Int? = null,
    @Json(name = "nav_id")
    val navIds: List<String>? = null
)
