/*
 * Moshi-mapped payload whose id list is written under nav_ids, empty by default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MenuFavoriteAddRequest(
    @field:Json(name = "nav_ids")
    val navIds: List<String> = listOf()
)
