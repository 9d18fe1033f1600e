package uz.click.evo.data.remote.request.settings

import uz.myid.android.sdk.zaa

/**
 * Carries the current and new PIN together; both default to empty strings.
 */
data class ChangePinRequest(

    @field:zaa(name = "current_pin")
    var currentPin: String = "",

    @field:zaa(name = "new_pin")
    var newPin: String = ""
)
