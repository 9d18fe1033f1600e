package uz.click.evo.data.remote.request.auth

import uz.myid.android.sdk.zaa

/**
 * All three fields default to empty strings and stay mutable afterwards.
 */
data class RegisterPushTokenRequest(

    @zaa(name = "device_id")
    var deviceId: String = "",

    @zaa(name = "phone_number")
    var phoneNumber: String = "",

    @zaa(name = "token")
    var token: String = "",

    )
