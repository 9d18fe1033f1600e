/*
 * Turns an error response into the exception passed to the collector. A 429 response gets a new
 * exception whose message comes from the body. Any other status passes the response's own
 * exception through unchanged.
 */
package uz.myid.android.sdk

import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import org.json.JSONObject

class BanErrorMapper(
    private val collector: ErrorCollector
) {
    suspend operator fun invoke(response: MyIdErrorResponse) {
        collector.emitError(
            when (response.httpResponse.status) {
                // The body is read before runCatching, so a failure while reading it is not turned
                // into the "Ban parse error" exception.
                HttpStatusCode.TooManyRequests -> {
                    val body = response.httpResponse.bodyAsText()
                    // A body of {"ttl":30} gives the message "30". A body of {"ttl":0}, plain text
                    // or an empty body gives the raw body as the message. Code is 122 in every one
                    // of these cases.
                    runCatching {
                        ErrorMapper.createException(
                            message = body
                                ?.takeIf { it.isNotEmpty() && TextUtils2.isValidJson(it) }
                                ?.let { JSONObject(it).optLong("ttl", 0L) }
                                ?.takeIf { it > 0L }
                                ?.toString() ?: body,
                            code = 122
                        )
                    }.getOrElse {
                        // This fallback is used whenever building the exception or parsing the
                        // JSON throws.
                        ErrorMapper.createException("Ban parse error", null)
                    }
                }
                else -> response.exception
            }
        )
    }
}
