/*
 * Moshi-mapped feed page: items default to empty; meta is nullable without default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ServicesFeedResponse(
    @field:Json(name = "items") val items: List<ServicesFeedItem> = emptyList(),
    @field:Json(name = "meta") val meta: ServicesFeedMeta?,
)
