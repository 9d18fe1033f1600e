/*
 * Moshi maps error_code and error_note into this mutable error result.
 */
package uz.click.evo.data.remote.response.logging

import com.squareup.moshi.Json

data class LoggingResponse(
    @Json(name = "error_code")
    var code: Int = -1,
    @Json(name = "error_note")
    var message: String = "",
)
