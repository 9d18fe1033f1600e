package uz.myid.android.sdk

/**
 * JSON keys come from the annotations. All-default fields give a no-argument constructor.
 */
data class RegisterPushTokenRequest(
    @field:JsonField(name = "device_id") var deviceId: String = "",
    @field:JsonField(name = "phone_number") var phoneNumber: String = "",
    @field:JsonField(name = "token") var token: String = "",
)
