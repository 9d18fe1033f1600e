package uz.myid.android.sdk

/**
 * Every field defaults to an empty string instead of null.
 */
data class SubscriptionStatusResponse(
    @field:JsonName(name = "title") val title: String = "",
    @field:JsonName(name = "text_color") val textColor: String = "",
    @field:JsonName(name = "bg_color") val backgroundColor: String = ""
)
