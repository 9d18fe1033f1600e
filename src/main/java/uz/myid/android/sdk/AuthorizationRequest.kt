package uz.myid.android.sdk

/**
 * All fields have defaults, so an instance can be built with no arguments.
 */
data class AuthorizationRequest(
    @field:JsonName("app_version") var appVersion: String = "",
    @field:JsonName("datetime") var datetime: Long = 0,
    @field:JsonName("device_id") var deviceId: String = "",
    @field:JsonName("password") var password: String = "",
    @field:JsonName("phone_number") var phoneNumber: String = "",
)
