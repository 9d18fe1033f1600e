/*
 * Turns plain POST calls into JSON-RPC 2.0 envelopes for OkHttp and unwraps the replies. For a
 * POST, the last URL path segment becomes the method name, the original body becomes params, app
 * headers are added, and the request goes to the URL without that segment. A successful reply has
 * its result extracted as the new body. An error reply is mapped by its code to a specific
 * exception, and metricsTracker and errorTracker record the outcome. Transport failures are
 * converted to SDK exceptions or IOException.
 */
package uz.myid.android.sdk

import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

internal class JsonRpcInterceptor2(
    private val dialogCallback: DialogCallback,
    private val themeProvider: AppState,
    private val sessionStore: UserPreferences,
    private val styleProvider: AppThemeConfiguration,
    private val localeProvider: ConfigProvider2,
    private val errorReporter: DeviceRegistry,
    private val metricsTracker: EventSink3,
    private val errorTracker: ErrorTracker,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Non-POST requests pass through untouched, with no envelope, headers or metrics.
        if (chain.request().method != "POST")
            return chain.proceed(chain.request())
        // The last path segment carries the JSON-RPC method name.
        val method = chain.request().url.pathSegments.last()
        // An id header that parses as a Long is reused as the RPC id; otherwise a fresh id is
        // generated.
        val reqId = chain.request().header("id")?.toLongOrNull() ?: uz.myid.android.sdk.AppConfig2.UserIdProviderInstance.nextId()
        val body = JSONObject()
        body.put("jsonrpc", "2.0")
        body.put("method", method)
        body.put("id", reqId)
        val requestBody = RequestPayloadExtractor.extract(chain.request())
        // A missing or non-JSON body gives empty params instead of failing; for example, body
        // "abc" gives params {}.
        val params = requestBody?.let {
            runCatching { JSONObject(it) }.getOrNull()
        } ?: JSONObject()
        body.put("params", params)
        val requestJsonBody = body.toString().toRequestBody(JSON_MEDIA_TYPE)
        val requestBuilder = chain.request().newBuilder().apply {
            post(requestJsonBody)
            header("Accept-Language", localeProvider.config.key)
            header("Accept-version", "2.4.0")
            header("Accept-Theme", if (themeProvider.darkMode) "dark" else "light")
            header("Accept-style", styleProvider.style())
            header("Accept-AppVersion", "60013300")
            header("Accept-Platform", "android")
            header("User-Agent", "Example_MobileApp")
            val deviceId = sessionStore.pinCode
            // device-id is sent only when the stored pinCode is non-blank, and session-key only
            // when getCurrency returns a non-null value.
            if (deviceId.isNotBlank()) header("device-id", deviceId)
            sessionStore.getCurrency()?.let { header("session-key", it) }
            url(baseUrlOf(chain.request().url))
        }

        metricsTracker.onRemove(method)

        return try {
            val xRequest = requestBuilder.build()
            val response = chain.proceed(xRequest)
            // The body stream is consumed here, so every branch below must rebuild the response
            // with a new body made from this string.
            val responseString = response.body.string()

            // HTTP errors and empty bodies are passed on unchanged, apart from the rebuilt body.
            if (!response.isSuccessful || responseString.isEmpty()) {
                response.newBuilder().body(responseString.toResponseBody(response.body.contentType())).build()
            } else {
                val respJson: JSONObject? = runCatching { JSONObject(responseString) }.getOrNull()
                if (respJson == null) {
                    metricsTracker.onMessage(method)
                    response.newBuilder().body(responseString.toResponseBody(response.body.contentType())).build()
                } else if (respJson.has("error") && !respJson.isNull("error")) {
                    val errObj = respJson.optJSONObject("error")
                    // The metric uses the numeric code, or -1 when the code is missing or not
                    // numeric.
                    metricsTracker.onEvent(method, errObj?.optInt("code", -1) ?: -1)
                    // String codes ETIMEOUT and EREQUEST throw ApiException4 at once; any other
                    // string code, and any non-Int code, is treated as -1.
                    when (val code = errObj?.opt("code") ?: -1) {
                        is String -> run {
                            when (code) {
                                "ETIMEOUT", "EREQUEST" -> {
                                    errorTracker.track(method, code)
                                    throw ApiException4(reqId, method)
                                }
                            }
                            -1
                        }

                        else -> (code as? Int) ?: -1
                    }.let { cv ->
                        if (!KnownErrorCodes.isErrorCode(cv)) {
                            // Only codes that KnownErrorCodes does not recognise are tracked,
                            // under their decimal string.
                            errorTracker.track(method, cv.toString())
                        }
                        val msg = errObj?.optString("message") ?: ""
                        if (cv == -15120) {
                            // Code -15120 raises a confirmation exception that carries the id, the
                            // method, the headers actually sent and the original body.
                            val errorRequest = RequestParams(reqId, method, headersToMap(xRequest), requestBody)
                            throw ConfirmationRequiredException(cv, errorRequest, msg)
                        } else if (cv == -32501 || cv == -32500) {
                            // The message is passed only when the key exists, and null otherwise.
                            throw ApiException4(reqId, method, if (errObj?.has("message") == true) errObj.optString("message") else null)
                        } else {
                            // Codes -32099, -32098 and -32097 call dialogCallback.onDismiss and
                            // set the shownDialog flag that is passed on to ApiResponseException.
                            val shownDialog = when (cv) {
                                -32099, -32098, -32097 -> {
                                    dialogCallback.onDismiss(); true
                                }

                                else -> false
                            }
                            // Any code from -23099 to -23000 inclusive, for example -23050, is
                            // reported by its string and raises ServerRangeException.
                            if (cv in -23099..-23000) {
                                errorReporter.report(cv.toString())
                                throw ServerRangeException()
                            }
                            if (cv == -32000) {
                                // attempts_remaining is passed only when that key is present;
                                // otherwise it is null.
                                throw ValidationException(msg, errObj?.takeIf { it.has("attempts_remaining") }?.optInt("attempts_remaining"))
                            }
                            val data = errObj?.optJSONObject("data")?.let {
                                ErrorDataParser.parse(it)
                            }
                            throw ApiResponseException(uz.myid.android.sdk.ErrorInfo2(cv, msg, method, data, shownDialog))
                        }
                    }
                } else if (respJson.has("result") && !respJson.isNull("result")) {
                    metricsTracker.onMessage(method)
                    // Only the result value, written back as JSON text, becomes the body; for
                    // example, {"result":{"a":1}} yields {"a":1}.
                    response.newBuilder().body(respJson.get("result").toString().toResponseBody(response.body.contentType())).build()
                } else if (respJson.has("result")) {
                    metricsTracker.onMessage(method)
                    // An explicit JSON null result becomes the literal body null.
                    response.newBuilder().body("null".toResponseBody(response.body.contentType())).build()
                } else {
                    // A JSON object with neither result nor error passes through unchanged, with
                    // no metric.
                    response.newBuilder().body(responseString.toResponseBody(response.body.contentType())).build()
                }
            }
        } catch (e: Exception) {
            // Every exception from the try block, including those thrown above for error replies,
            // records a 500 event. SSL handshake failures and socket timeouts are mapped to SDK
            // exceptions, other IOExceptions are rethrown as they are, and anything else is
            // wrapped in IOException.
            metricsTracker.onEvent(method, 500)
            throw when (e) {
                is SSLHandshakeException -> NetworkException2(reqId, method)
                is SocketTimeoutException -> ApiTimeoutException(reqId, method)
                is IOException -> e
                else -> IOException(e)
            }
        }
    }

    /**
     * Copies the request headers into an insertion-ordered map; for a repeated header name only
     * the last value is kept.
     */
    fun headersToMap(request: Request): HashMap<String, String> {
        return request.headers.names().associateWithTo(LinkedHashMap(request.headers.size)) { request.headers[it].orEmpty() }
    }

    companion object {
        @JvmField
        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        // Scheme and host followed by every path segment except the last one.
        @JvmStatic
        fun baseUrlOf(url: HttpUrl): String {
            // Only the scheme, the host and the leading path segments are carried over; the port
            // and query are not.
            var base = "${url.scheme}://${url.host}/"
            val segments = url.pathSegments
            for (i in 0 until segments.size - 1) base += (if (i > 0) "/" else "") + segments[i]
            if (segments.size > 1) base += "/"
            return base
        }
    }
}
