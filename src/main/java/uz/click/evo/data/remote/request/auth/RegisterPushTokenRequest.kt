/*
 * Moshi request body linking a push token to a device id and phone number.
 */
package uz.click.evo.data.remote.request.auth

import com.squareup.moshi.Json

data class RegisterPushTokenRequest(

    @Json(name = "device_id")
    var deviceId: String = "",

    @Json(name = "phone_number")
    var phoneNumber: String = "",

    @Json(name = "token")
    var token: String = "",

    )
