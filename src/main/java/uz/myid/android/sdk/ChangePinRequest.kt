/*
 * Carries the current and new PIN, which Moshi maps to current_pin and new_pin.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ChangePinRequest(
    @field:Json(name = "current_pin") var currentPin: String = "",
    @field:Json(name = "new_pin") var newPin: String = "",
)
