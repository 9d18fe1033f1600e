package uz.myid.android.sdk

/**
 * The JSON key "isEnable" maps to isEnabled. By default the action is disabled and has empty text.
 */
data class UserActionResponse(
    @JsonField(name = "text")
    var text: String = "",

    @JsonField(name = "isEnable")
    var isEnabled: Boolean = false,

    @JsonField(name = "deeplink")
    var deeplink: String = ""
)
