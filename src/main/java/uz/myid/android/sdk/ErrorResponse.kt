package uz.myid.android.sdk

/**
 * Maps the error_code and error_note fields; a code of -1 means none was set.
 */
internal data class ErrorResponse(
    @field:JsonName(name = "error_code")
    var code: Int = -1,

    @field:JsonName(name = "error_note")
    var message: String = "",

    ) {
    override fun toString(): String {
        return "LoggingResponse(code=$code, message=$message)"
    }
}
