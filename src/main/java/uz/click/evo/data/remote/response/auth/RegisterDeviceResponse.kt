package uz.click.evo.data.remote.response.auth

import uz.myid.android.sdk.zaa

/**
 * sms has no default and must be supplied; deviceId defaults to empty.
 */
data class RegisterDeviceResponse (
    @zaa(name = "device_id")
    val deviceId: String = "",

    @zaa(name = "sms")
    val sms: Boolean
)
