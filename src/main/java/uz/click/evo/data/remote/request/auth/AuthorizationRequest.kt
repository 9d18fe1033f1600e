/*
 * Moshi request body pairing a phone number and password with the device id, app version and a
 * numeric datetime.
 */
package uz.click.evo.data.remote.request.auth

import com.squareup.moshi.Json

data class AuthorizationRequest(
    @Json(name="app_version")
    var appVersion:String = "",

    @Json(name="datetime")
    var datetime: Long = 0,

    @Json(name="device_id")
    var deviceId:String = "",

    @Json(name="password")
    var password:String = "",

    @Json(name="phone_number")
    var phoneNumber:String = "",
)
