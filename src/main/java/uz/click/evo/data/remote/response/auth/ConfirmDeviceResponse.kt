package uz.click.evo.data.remote.response.auth

import uz.myid.android.sdk.zaa

/**
 * Every field defaults to an empty string; only registerToken may also be null.
 */
data class ConfirmDeviceResponse(
    @zaa(name = "next_step")
    var nextStep: String = "",

    @zaa(name = "subscription_topic")
    var subscriptionTopic: String = "",

    @zaa(name = "register_token")
    var registerToken: String? = "",

    @zaa(name = "clickpass_token")
    var clickPassToken: String = "",
)
