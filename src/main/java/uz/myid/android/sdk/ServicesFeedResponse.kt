package uz.myid.android.sdk

/**
 * items defaults to empty; meta has no default, so callers must always supply it.
 */
data class ServicesFeedResponse(
    @field:JsonName(name = "items") val items: List<ServicesFeedItem> = emptyList(),
    @field:JsonName(name = "meta") val meta: ServicesFeedMeta?,
)
