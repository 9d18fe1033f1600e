/*
 * Request body mapped by Moshi to snake_case JSON keys; each field defaults to empty.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class RegisterPushTokenRequest(
    @field:Json(name = "device_id") var deviceId: String = "",
    @field:Json(name = "phone_number") var phoneNumber: String = "",
    @field:Json(name = "token") var token: String = "",
)
