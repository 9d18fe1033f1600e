/*
 * Moshi maps the error_code and error_note JSON fields here; absent fields keep -1 and an empty
 * message.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class ErrorResponse(
    @field:Json(name = "error_code")
    var code: Int = -1,

    @field:Json(name = "error_note")
    var message: String = "",

    ) {
    override fun toString(): String {
        return "LoggingResponse(code=$code, message=$message)"
    }
}
