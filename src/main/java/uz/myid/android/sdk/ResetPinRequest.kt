/*
 * Moshi request body carrying an SMS code under "sms_code", empty by default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ResetPinRequest(
    @Json(name = "sms_code") var smsCode: String = "",
)
