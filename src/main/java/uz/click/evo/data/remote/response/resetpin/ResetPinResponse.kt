/*
 * Moshi-mapped reset-PIN reply; a missing sms key leaves smsVerification true and confirmNeeded
 * false.
 */
package uz.click.evo.data.remote.response.resetpin

import com.squareup.moshi.Json

data class ResetPinResponse(
  @Json(name = "confirm_needed")
  var confirmNeeded: Boolean = false,
  @Json(name = "register_token")
  var registerToken: String? = null,
  @Json(name = "sms")
  val smsVerification: Boolean = true,
)
