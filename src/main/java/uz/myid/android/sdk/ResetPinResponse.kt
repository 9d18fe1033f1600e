/*
 * Holds the JSON fields confirm_needed, register_token and sms, which default to false, null and
 * true.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ResetPinResponse (
    @field:Json(name = "confirm_needed")
    var confirmNeeded: Boolean = false,
    @field:Json(name = "register_token")
    var registerToken: String? = null,
    @field:Json(name = "sms")
    val smsVerification: Boolean = true
)
