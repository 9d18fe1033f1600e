package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Every field has a default, so it can be built empty. Property names differ from the Json names,
 * for example phoneNum and phone_number.
 */
data class RegisterDeviceRequest(
    @Json(name = "app_version")
    var appVersion: String = "",
    @Json(name = "device_info")
    var deviceInfo: String = "",
    @Json(name = "device_name")
    var deviceName: String = "",
    @Json(name = "device_type")
    var deviceType: Int = 0,
    @Json(name = "imei")
    var imei: String = "",
    @Json(name = "phone_number")
    var phoneNum: String = ""
)
