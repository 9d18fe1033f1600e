/*
 * Moshi-mapped request body holding one optional Boolean under the JSON key "is_featured".
 */
package uz.click.evo.data.remote.request.menuV2

import com.squareup.moshi.Json

data class GetMenuCategoriesV2Request(
    @Json(name = "is_featured")
    val isFeatured: Boolean? = null,
)
