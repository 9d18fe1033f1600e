package uz.myid.android.sdk

data class DeviceUpdateLevelCheckRequest (
    @field:JsonName(name = "device_type") val deviceType: Int = 1,
    @field:JsonName(name = "version") val version: Int = 0
)
