package uz.click.evo.data.remote.response.devices

import uz.myid.android.sdk.zaa

/**
 * Only deviceId and appType are non-null; callers must handle null names, version and timestamps.
 */
data class TrustedDevice(
    @zaa(name = "device_id")
    val deviceId: String,
    @zaa(name = "device_type_name")
    val deviceTypeName: String?,
    @zaa(name = "device_name")
    val deviceName: String?,
    @zaa(name = "register_datetime")
    val registerDateTime: Long?,
    @zaa(name = "login_datetime")
    val loginDateTime: Long?,
    @zaa(name = "app_version")
    val appVersion: String?,
    @zaa(name = "app_type")
    val appType: String
)
