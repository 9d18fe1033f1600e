package uz.click.evo.data.remote.request.devices

import uz.myid.android.sdk.zaa

/**
 * Both identifiers are required strings, tagged device_id and app_type.
 */
data class RemoveDeviceRequest(
    @field:zaa(name = "device_id") val deviceId: String,
    @field:zaa(name = "app_type") val appType: String,
)
