/*
 * Registration payload whose properties map to snake_case JSON keys through Moshi's Json
 * annotations.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Device id, phone number, pin and register token default to empty strings, open_wallet defaults
 * to false, and every other field defaults to null.
 */
data class UserRegistrationRequest(

    @Json(name = "birthdate")
    var birthdate: Long? = null,

    @Json(name = "device_id")
    var deviceId: String = "",

    @Json(name = "gender")
    var gender: String? = null,

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "phone_number")
    var phoneNumber: String = "",

    @Json(name = "pin")
    var pin: String = "",

    @Json(name = "region_code")
    var regionCode: String? = null,

    @Json(name = "register_token")
    var registerToken: String = "",

    @Json(name = "surname")
    var surname: String? = null,

    @Json(name = "open_wallet")
    var openWallet: Boolean = false
)
