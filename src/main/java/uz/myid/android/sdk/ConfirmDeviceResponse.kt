/*
 * Maps a device-confirmation JSON reply via Moshi's snake_case names onto mutable fields
 * defaulting to empty strings; only registerToken allows null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ConfirmDeviceResponse(
    @field:Json(name = "next_step") var nextStep: String = "",
    @field:Json(name = "subscription_topic") var subscriptionTopic: String = "",
    @field:Json(name = "register_token") var registerToken: String? = "",
    @field:Json(name = "clickpass_token") var clickPassToken: String = "",
)
