/*
 * Feed metadata mapped by Moshi to snake_case keys; in the constructor visibleLimit defaults to 6
 * and both flags to false, while generatedAt and favoriteServiceId are nullable.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ServicesFeedMeta(
    @field:Json(name = "visible_limit")
    val visibleLimit: Int = DEFAULT_VISIBLE_LIMIT,
    @field:Json(name = "has_more")
    val hasMore: Boolean = false,
    @field:Json(name = "fallback_static_only")
    val fallbackStaticOnly: Boolean = false,
    @field:Json(name = "generated_at")
    val generatedAt: String?,
    @field:Json(name = "favorite_service_id")
    val favoriteServiceId: Long?
) {
    companion object {
        const val DEFAULT_VISIBLE_LIMIT = 6
    }
}
