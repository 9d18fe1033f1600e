package uz.myid.android.sdk

/**
 * Every field defaults to an empty string when no value is given.
 */
data class SubscriptionAdditionalResponse(
    @t3d("title")
    val title: String = "",
    @t3d("value")
    val value: String = ""
)
