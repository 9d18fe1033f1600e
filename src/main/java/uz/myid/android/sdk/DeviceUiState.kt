package uz.myid.android.sdk

/**
 * One device's card on the trusted devices screen. id is the server's device_id and deviceId its
 * app_type, the two values device.revoke takes (RemoveDeviceRequest).
 */
data class DeviceUiState(
    val id: String,
    val name: String,
    val deviceId: String,
    val model: String,
    val description: String,
    val sessionInfo: String,
    val lastLoginDate: String,
    val ip: String?,
)
