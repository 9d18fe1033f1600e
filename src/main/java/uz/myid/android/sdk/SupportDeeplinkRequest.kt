package uz.myid.android.sdk

data class SupportDeeplinkRequest(
    @field:JsonName(name = "device_id")
    val deviceId: String
)
