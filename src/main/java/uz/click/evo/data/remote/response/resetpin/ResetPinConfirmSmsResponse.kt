/*
 * Gson-mapped reply holding only the register token, null when absent.
 */
package uz.click.evo.data.remote.response.resetpin

import com.google.gson.annotations.SerializedName

data class ResetPinConfirmSmsResponse(
  @SerializedName("register_token")
  var registerToken: String? = null,
)
