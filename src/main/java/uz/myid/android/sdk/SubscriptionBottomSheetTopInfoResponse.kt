package uz.myid.android.sdk

/**
 * Every field defaults to an empty string, so the class can be built with no arguments.
 */
internal data class SubscriptionBottomSheetTopInfoResponse(
    @t3d(name = "title")
    val title: String = "",
    @t3d(name = "subtitle")
    val subtitle: String = "",
    @t3d(name = "type")
    val type: String = ""
)
