package uz.click.evo.data.remote.request.auth

import uz.myid.android.sdk.zaa

/**
 * phoneNum carries the same phone_number key that other requests give phoneNumber.
 */
data class RegisterDeviceRequest(


    @zaa(name = "app_version")
    var appVersion:String = "",

    @zaa(name = "device_info")
    var deviceInfo:String = "",

    @zaa(name = "device_name")
    var deviceName:String = "",

    @zaa(name = "device_type")
    var deviceType: Int =0,

    @zaa(name = "imei")
    var imei:String="",

    @zaa(name="phone_number")
    var phoneNum:String=""

)
