package uz.myid.android.sdk

/**
 * miniAppId is sent under the JSON key miniapp_id and has no default.
 */
data class MiniappRatingRequest(
    @field:JsonName(name = "miniapp_id")
    val miniAppId: String,
)
