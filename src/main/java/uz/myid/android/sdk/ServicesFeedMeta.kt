package uz.myid.android.sdk

/**
 * generatedAt and favoriteServiceId have no defaults, so they must always be passed, possibly as
 * null.
 */
data class ServicesFeedMeta(
    @field:JsonField(name = "visible_limit")
    val visibleLimit: Int = DEFAULT_VISIBLE_LIMIT,
    @field:JsonField(name = "has_more")
    val hasMore: Boolean = false,
    @field:JsonField(name = "fallback_static_only")
    val fallbackStaticOnly: Boolean = false,
    @field:JsonField(name = "generated_at")
    val generatedAt: String?,
    @field:JsonField(name = "favorite_service_id")
    val favoriteServiceId: Long?
) {
    companion object {
        /**
         * Default for visibleLimit when no value is passed.
         */
        const val DEFAULT_VISIBLE_LIMIT = 6
    }
}
