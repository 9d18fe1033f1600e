package uz.myid.android.sdk

/**
 * Serialized under the key sms_code. It is empty by default.
 */
data class ResetPinRequest(
    @JsonName(name = "sms_code") var smsCode: String = "",
)
