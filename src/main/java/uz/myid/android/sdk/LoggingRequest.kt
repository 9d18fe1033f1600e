/*
 * Log entry sent as JSON via Moshi: nested data, error level, message code and text, a sent value
 * and the user's phone, all defaulting to empty or zero.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class LoggingRequest(
    @field:Json(name = "data") var dataObject: LoggingData = LoggingData(),
    @field:Json(name = "errorLevel") var errorLevel: Int = 0,
    @field:Json(name = "msgCode") var msgCode: Int = 0,
    @field:Json(name = "msgText") var msgText: String = "",
    @field:Json(name = "sent") var sent: Int = 0,
    @field:Json(name = "userPhone") var userPhone: String = ""
)
