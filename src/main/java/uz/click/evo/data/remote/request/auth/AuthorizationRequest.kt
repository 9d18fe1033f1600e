package uz.click.evo.data.remote.request.auth

import uz.myid.android.sdk.zaa

/**
 * All fields have defaults, so Kotlin also generates a no-argument constructor.
 */
data class AuthorizationRequest(
    @zaa(name="app_version")
    var appVersion:String = "",

    @zaa(name="datetime")
    var datetime: Long = 0,

    @zaa(name="device_id")
    var deviceId:String = "",

    @zaa(name="password")
    var password:String = "",

    @zaa(name="phone_number")
    var phoneNumber:String = "",
)
