package uz.click.evo.data.remote.response.settings

import uz.myid.android.sdk.zaa

/**
 * Both fields are nullable with null defaults; callers must handle either being absent.
 */
data class DeviceUpdateLevelCheckResponse(
    @zaa(name = "level") val level: Int? = null,
    @zaa(name = "version") val newVersion: Int? = null
)
