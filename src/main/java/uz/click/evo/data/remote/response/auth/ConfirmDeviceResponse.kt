/*
 * Carries the device-confirmation reply, with Moshi mapping each snake_case key onto a property.
 */
package uz.click.evo.data.remote.response.auth

import com.squareup.moshi.Json

/**
 * Every field defaults to an empty string, and only registerToken may also be null.
 */
data class ConfirmDeviceResponse(
    @Json(name = "next_step")
    var nextStep: String = "",

    @Json(name = "subscription_topic")
    var subscriptionTopic: String = "",

    @Json(name = "register_token")
    var registerToken: String? = "",

    @Json(name = "clickpass_token")
    var clickPassToken: String = "",
)
