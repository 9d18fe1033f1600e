package uz.myid.android.sdk

/**
 * isFound is an Int, not a Boolean, so callers pass a number.
 */
data class TrackSearchKeywordRequest(
    @field:t3d(name = "keyword") var keyword: String,
    @field:t3d(name = "type") val type: Int,
    @field:t3d(name = "isFound") val isFound: Int
)
