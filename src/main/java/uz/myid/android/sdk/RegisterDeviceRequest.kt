package uz.myid.android.sdk

/**
 * Every field has a default, so it can be built empty. Property names differ from the t3d names,
 * for example phoneNum and phone_number.
 */
data class RegisterDeviceRequest(
    @t3d(name = "app_version")
    var appVersion: String = "",
    @t3d(name = "device_info")
    var deviceInfo: String = "",
    @t3d(name = "device_name")
    var deviceName: String = "",
    @t3d(name = "device_type")
    var deviceType: Int = 0,
    @t3d(name = "imei")
    var imei: String = "",
    @t3d(name = "phone_number")
    var phoneNum: String = ""
)
