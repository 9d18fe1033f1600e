package uz.myid.android.sdk

/**
 * JSON key "views_count" maps here; the default 0 allows no-argument construction.
 */
data class StoryViewResponse(
    @JsonName(name = "views_count") val viewCount: Int = 0
)
