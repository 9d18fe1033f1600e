package uz.click.evo.data.remote.request.settings

import uz.myid.android.sdk.zaa

/**
 * Immutable; deviceType defaults to 1 and version to 0 when not given.
 */
data class DeviceUpdateLevelCheckRequest(
    @field:zaa(name = "device_type")
    val deviceType: Int = 1,

    @field:zaa(name = "version")
    val version: Int = 0,
)
