/*
 * Moshi-mapped request body with optional category, paging and navigation filters, where every
 * field defaults to null.
 */
package uz.click.evo.data.remote.request.menuV2

import com.squareup.moshi.Json

data class GetMenuV2Request(
    @Json(name = "category_id")
    val categoryId: String? = null,

    @Json(name = "page")
    val page: Int? = null,

    @Json(name = "size")
    val size: Int? = null,

    @Json(name = "nav_id")
    val navIds: List<String>? = null,
)
