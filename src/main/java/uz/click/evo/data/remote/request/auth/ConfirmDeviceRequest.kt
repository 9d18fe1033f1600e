/*
 * Moshi request body holding a confirmation token, device id and phone number.
 */
package uz.click.evo.data.remote.request.auth

import com.squareup.moshi.Json

/**
 * upgrade is sent as true unless set otherwise.
 */
data class ConfirmDeviceRequest(

    @Json(name = "confirm_token")
    var confirm_token: String = "",

    @Json(name = "device_id")
    var deviceId: String = "",

    @Json(name = "phone_number")
    var phoneNumber: String = "",

    @Json(name="upgrade")
    var upgrade: Boolean = true,
)
