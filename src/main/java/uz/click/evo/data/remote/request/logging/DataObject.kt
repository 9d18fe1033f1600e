/*
 * Holds the details, method name, stack trace and optional request id that Moshi writes under a
 * logging request's "data" key.
 */
package uz.click.evo.data.remote.request.logging

import com.squareup.moshi.Json

/**
 * The strings default to empty and requestId to null, so DataObject() needs no arguments.
 */
data class DataObject(
    @Json(name = "details")
    var details: String = "",
    @Json(name = "method")
    var method: String = "",
    @Json(name = "stackTrace")
    var stackTrace: String = "",
    @Json(name = "requestId")
    var requestId: Long? = null
)
