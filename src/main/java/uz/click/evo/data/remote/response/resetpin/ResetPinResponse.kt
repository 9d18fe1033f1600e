package uz.click.evo.data.remote.response.resetpin

import com.google.gson.annotations.SerializedName

/**
 * smsVerification defaults to true, so a reply without an "sms" key counts as SMS verification.
 */
data class ResetPinResponse(
  @SerializedName("confirm_needed")
  var confirmNeeded: Boolean = false,
  @SerializedName("register_token")
  var registerToken: String? = null,
  @SerializedName("sms")
  val smsVerification: Boolean = true,
)
