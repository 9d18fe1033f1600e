/*
 * Moshi request body that sends the SMS code under sms_code.
 */
package uz.click.evo.data.remote.request.resetpin

import com.squareup.moshi.Json

data class ResetPinRequest
    (@Json(name = "sms_code") var smsCode: String = "")
