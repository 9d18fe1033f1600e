package uz.myid.android.sdk

/**
 * Fields default to empty strings; only registerToken may also hold null.
 */
data class ConfirmDeviceResponse(
    @field:JsonName(name = "next_step") var nextStep: String = "",
    @field:JsonName(name = "subscription_topic") var subscriptionTopic: String = "",
    @field:JsonName(name = "register_token") var registerToken: String? = "",
    @field:JsonName(name = "clickpass_token") var clickPassToken: String = "",
)
