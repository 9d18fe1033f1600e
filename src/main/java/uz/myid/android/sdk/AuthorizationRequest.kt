/*
 * Carries app version, timestamp, device id, password and phone number for an authorization call;
 * Moshi maps each field to the snake_case JSON key in its annotation, and unset fields default to
 * empty strings or zero.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AuthorizationRequest(
    @field:Json(name = "app_version") var appVersion: String = "",
    @field:Json(name = "datetime") var datetime: Long = 0,
    @field:Json(name = "device_id") var deviceId: String = "",
    @field:Json(name = "password") var password: String = "",
    @field:Json(name = "phone_number") var phoneNumber: String = "",
)
