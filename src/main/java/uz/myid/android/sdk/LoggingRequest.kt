package uz.myid.android.sdk

/**
 * Every field has a default, so a request can be created empty and filled in afterwards.
 */
data class LoggingRequest(
    @field:JsonName(name = "data") var dataObject: LoggingData = LoggingData(),
    @field:JsonName(name = "errorLevel") var errorLevel: Int = 0,
    @field:JsonName(name = "msgCode") var msgCode: Int = 0,
    @field:JsonName(name = "msgText") var msgText: String = "",
    @field:JsonName(name = "sent") var sent: Int = 0,
    @field:JsonName(name = "userPhone") var userPhone: String = ""
)
