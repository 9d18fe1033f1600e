package uz.myid.android.sdk

/**
 * Missing JSON fields fall back to an empty image URL and the action "none".
 */
data class PulseBanner(
    @JsonName(name = "image_url")
    val imageUrl: String = "",
    @JsonName(name = "action_type")
    val actionType: String = "none",
    @JsonName(name = "action_value")
    val actionValue: String? = null,
)
