package uz.myid.android.sdk

/**
 * Only deviceId and appType are non-null; every other field may be null.
 */
data class TrustedDevice(
    @t3d(name = "device_id") val deviceId: String,
    @t3d(name = "device_type_name") val deviceTypeName: String?,
    @t3d(name = "device_name") val deviceName: String?,
    @t3d(name = "register_datetime") val registerDateTime: Long?,
    @t3d(name = "login_datetime") val loginDateTime: Long?,
    @t3d(name = "app_version") val appVersion: String?,
    @t3d(name = "app_type") val appType: String,
    @t3d(name = "ip_address") val ipAddress: String?
)
