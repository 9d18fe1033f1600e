/*
 * Moshi request body describing a device by version, info, name, type, IMEI and phone.
 */
package uz.click.evo.data.remote.request.auth

import com.squareup.moshi.Json

/**
 * phoneNum is serialized under the key phone_number.
 */
data class RegisterDeviceRequest(


    @Json(name = "app_version")
    var appVersion:String = "",

    @Json(name = "device_info")
    var deviceInfo:String = "",

    @Json(name = "device_name")
    var deviceName:String = "",

    @Json(name = "device_type")
    var deviceType: Int =0,

    @Json(name = "imei")
    var imei:String="",

    @Json(name="phone_number")
    var phoneNum:String=""

)
