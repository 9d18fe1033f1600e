package uz.myid.android.sdk

/**
 * Every field has a default: empty strings, and null for actionType.
 */
data class SubscriptionSheetButton(
    @field:t3d(name = "text") val text: String = "",
    @field:t3d(name = "url") val url: String = "",
    @field:t3d(name = "type") val type: String = "",
    @field:t3d(name = "action_type") val actionType: String? = null
) {
    override fun toString(): String =
        "SubscriptionBottomSheetButtonInfoResponse(text=$text, url=$url, type=$type, actionType=$actionType)"
}
