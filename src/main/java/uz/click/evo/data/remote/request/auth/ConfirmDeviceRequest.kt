package uz.click.evo.data.remote.request.auth

import uz.myid.android.sdk.zaa

/**
 * Only upgrade has a non-empty default: true rather than false.
 */
data class ConfirmDeviceRequest(

    @zaa(name = "confirm_token")
    var confirm_token: String = "",

    @zaa(name = "device_id")
    var deviceId: String = "",

    @zaa(name = "phone_number")
    var phoneNumber: String = "",

    @zaa(name="upgrade")
    var upgrade: Boolean = true,
)
