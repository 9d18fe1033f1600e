/*
 * Describes the JSON body of a logging request: a DataObject nested under "data", plus the
 * errorLevel, msgCode, msgText, sent and userPhone fields.
 */
package uz.click.evo.data.remote.request.logging

import com.squareup.moshi.Json

/**
 * Every field is mutable and has a default, so a caller can create an empty instance and fill it
 * in later.
 */
data class LoggingRequest(
    @Json(name = "data")
    var dataObject: DataObject = DataObject(),
    @Json(name = "errorLevel")
    var errorLevel: Int = 0,
    @Json(name = "msgCode")
    var msgCode: Int = 0,
    @Json(name = "msgText")
    var msgText: String = "",
    @Json(name = "sent")
    var sent: Int = 0,
    @Json(name = "userPhone")
    var userPhone: String = ""
)
