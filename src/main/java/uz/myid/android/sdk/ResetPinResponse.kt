package uz.myid.android.sdk

/**
 * Field names map to the JSON keys; confirmNeeded defaults false, sms true.
 */
data class ResetPinResponse (
    @field:JsonField(name = "confirm_needed")
    var confirmNeeded: Boolean = false,
    @field:JsonField(name = "register_token")
    var registerToken: String? = null,
    @field:JsonField(name = "sms")
    val smsVerification: Boolean = true
)
