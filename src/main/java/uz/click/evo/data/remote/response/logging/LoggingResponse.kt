package uz.click.evo.data.remote.response.logging

import uz.myid.android.sdk.zaa

/**
 * Both fields have defaults, so an instance can be built with no arguments. The code stays -1
 * until it is set.
 */
data class LoggingResponse(
    @zaa(name = "error_code")
    var code: Int = -1,
    @zaa(name = "error_note")
    var message: String = "",
)
