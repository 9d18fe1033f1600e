package uz.myid.android.sdk

/**
 * Only icon may be absent. The other fields are non-null.
 */
data class MenuCategoriesV2Response(
    @JsonName("_id") val id: String,
    @JsonName("name") val name: String,
    @JsonName("is_featured") val isFeatured: Boolean,
    @JsonName("slug") val slug: String,
    @JsonName("icon") val icon: String?,
)
