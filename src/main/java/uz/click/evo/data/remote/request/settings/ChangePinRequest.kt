/*
 * Pairs the current and new PIN strings, both empty by default, for JSON serialization.
 */
package uz.click.evo.data.remote.request.settings

import com.squareup.moshi.Json

data class ChangePinRequest(

    @field:Json(name = "current_pin")
    var currentPin: String = "",

    @field:Json(name = "new_pin")
    var newPin: String = ""
)
