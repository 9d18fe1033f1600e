/*
 * Gson-mapped safe-mode flag plus an optional mutable list of method strings.
 */
package uz.click.evo.data.remote.response.safemode

import com.google.gson.annotations.SerializedName

data class SafeMode(
  @SerializedName("safemode")
  var isEnableSafeMode: Boolean = false,
  @SerializedName("methods")
  var methods: MutableList<String>? = null,
)
